// Stand-in for the IronSource ad SDK (not served here): the placement of a rewarded video, with
// its reward.
package com.ironsource.mediationsdk.model;

public class Placement
{
    private final String rewardName;
    private final int rewardAmount;

    public Placement(String rewardName, int rewardAmount)
    {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName()
    {
        return rewardName;
    }

    public int getRewardAmount()
    {
        return rewardAmount;
    }
}
