// Stand-in for the ad SDK's interstitial listener.
package com.ttad.main.callback;

import com.ttad.main.mode.TopOnAdError;

import core.ad.sdk.api.AdInfo;

public interface InteractionAdListener {
    void onAdShow(AdInfo entity);

    void onAdClick(AdInfo entity);

    void onAdClose(AdInfo entity);

    void onAdLoadFailed(TopOnAdError error);
}
