// Stand-in for the IronSource ad SDK (not served here): the events of the rewarded video unit.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public interface RewardedVideoListener
{
    void onRewardedVideoInitSuccess();
    void onRewardedVideoInitFailed(IronSourceError error);
    void onRewardedVideoAvailabilityChanged(boolean available);
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdClosed();
    void onRewardedVideoAdStarted();
    void onRewardedVideoAdEnded();
    void onRewardedVideoAdShowFailed(IronSourceError error);
    void onRewardedVideoAdRewarded(Placement placement);
}
