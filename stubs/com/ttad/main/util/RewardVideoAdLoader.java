// Stand-in for the ad SDK's reward video loader: the video shows, rewards and closes (see InteractionAdLoader).
package com.ttad.main.util;

import android.app.Activity;

import com.ttad.main.callback.RewardVideoAdListener;

import core.ad.sdk.api.AdInfo;

public class RewardVideoAdLoader extends InteractionAdLoader {
    public RewardVideoAdLoader(Activity activity) {
        super(activity);
    }

    @Override
    protected void play(AdInfo ad) {
        listener.onAdShow(ad);
        ((RewardVideoAdListener) listener).onReward(ad);
    }
}
