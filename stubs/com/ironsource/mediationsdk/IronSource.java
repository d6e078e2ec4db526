// Stand-in for the IronSource ad SDK, an ad network that can't be reached here and has nothing to
// serve: init reports success for each requested ad unit, or failure when the app key is empty;
// loads, shows and credit requests report failure; nothing is ready or available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource
{
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, OFFERWALL }

    private static final String TAG = "IronSource";
    private static final int ERROR_NO_APP_KEY = 501;
    private static final int ERROR_NO_FILL = 509;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;

    public static void setInterstitialListener(InterstitialListener listener)
    {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener)
    {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener)
    {
        offerwallListener = listener;
    }

    /**
     * Listeners are called at once on the calling thread here, while the real SDK reports init
     * results later, after reaching its servers.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits)
    {
        Log.d(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        IronSourceError error = appKey.isEmpty() ? new IronSourceError(ERROR_NO_APP_KEY, "app key is empty") : null;
        for (AD_UNIT unit : adUnits) {
            switch (unit) {
                case INTERSTITIAL:
                    if (error == null)
                        interstitialListener.onInterstitialInitSuccess();
                    else
                        interstitialListener.onInterstitialInitFailed(error);
                    break;
                case REWARDED_VIDEO:
                    if (error == null)
                        rewardedVideoListener.onRewardedVideoInitSuccess();
                    else
                        rewardedVideoListener.onRewardedVideoInitFailed(error);
                    break;
                case OFFERWALL:
                    if (error == null)
                        offerwallListener.onOfferwallInitSuccess();
                    else
                        offerwallListener.onOfferwallInitFailed(error);
                    break;
            }
        }
    }

    private static IronSourceError noFill(String call)
    {
        Log.d(TAG, call);
        return new IronSourceError(ERROR_NO_FILL, "no ad to serve");
    }

    public static void loadInterstitial()
    {
        interstitialListener.onInterstitialAdLoadFailed(noFill("loadInterstitial"));
    }

    public static void showInterstitial()
    {
        interstitialListener.onInterstitialAdShowFailed(noFill("showInterstitial"));
    }

    public static void showRewardedVideo()
    {
        rewardedVideoListener.onRewardedVideoAdShowFailed(noFill("showRewardedVideo"));
    }

    public static void showOfferwall()
    {
        offerwallListener.onOfferwallShowFailed(noFill("showOfferwall"));
    }

    public static void getOfferwallCredits()
    {
        offerwallListener.onGetOfferwallCreditsFailed(noFill("getOfferwallCredits"));
    }

    /**
     * Returns false whatever was loaded, unlike the real SDK, which returns true once an
     * interstitial has loaded.
     */
    public static boolean isInterstitialReady()
    {
        return false;
    }

    public static boolean isRewardedVideoAvailable()
    {
        return false;
    }

    /**
     * Only logs, while the real SDK passes pause and resume on to its ad networks.
     */
    public static void onPause(Activity activity)
    {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity)
    {
        Log.d(TAG, "onResume");
    }
}
