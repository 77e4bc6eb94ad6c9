// Stand-in for the Zeus platform SDK: reward callback for sharing.
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String rewardResult);
}
