// Stand-in for the ad SDK's reward video listener.
package com.ttad.main.callback;

import core.ad.sdk.api.AdInfo;

public interface RewardVideoAdListener extends InteractionAdListener {
    void onReward(AdInfo entity);
}
