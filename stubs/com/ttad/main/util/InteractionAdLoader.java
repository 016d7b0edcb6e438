// Stand-in for the ad SDK's interstitial loader. It answers later on the main looper: an empty ad id fails to load;
// otherwise the ad shows, is clicked and closes when the user has watched it for AD_MILLIS.
package com.ttad.main.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ttad.main.callback.InteractionAdListener;
import com.ttad.main.mode.TopOnAdError;

import core.ad.sdk.api.AdInfo;

public class InteractionAdLoader {
    public static final long AD_MILLIS = 15000;
    protected InteractionAdListener listener;

    public InteractionAdLoader(Activity activity) {
    }

    public void setAdListener(InteractionAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adId) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdLoadFailed(new TopOnAdError(4001, "no fill: empty ad id"));
                return;
            }
            AdInfo ad = new AdInfo("stub", adId);
            play(ad);
            main.postDelayed(() -> listener.onAdClose(ad), AD_MILLIS);
        });
    }

    protected void play(AdInfo ad) {
        listener.onAdShow(ad);
        listener.onAdClick(ad);
    }
}
