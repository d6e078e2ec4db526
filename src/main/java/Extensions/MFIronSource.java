/*
 * Funnels the IronSource SDK's interstitial, rewarded-video and offerwall callbacks into one
 * process-wide listener. getInstance hands out the single instance. initIronSource registers it
 * and starts the SDK on its first call. Each callback records any error, reward placement or
 * credit count, then appends a condition code to readyEvents under that list's lock.
 * refreshReadyEvents, run from the object's frame, drains the list and replays the codes through
 * ho in arrival order, so ho must be connected before any queued event is refreshed.
 */
package Extensions;

import Objects.CExtension;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge to the IronSource SDK, shared by every IronSource object: it starts the SDK once,
 * listens to its events, keeps the last error, reward placement and offerwall credits, and queues
 * the condition of each event until refreshReadyEvents hands them, in order, to the connected
 * object on the runtime's frame.
 */
public class MFIronSource implements InterstitialListener, RewardedVideoListener, OfferwallListener
{
    /**
     * Created lazily by getInstance, which is synchronized so that two threads asking at once
     * still share one instance.
     */
    private static MFIronSource instance;

    /**
     * nError and szError are overwritten by every failure callback, so they hold only the latest
     * failure; szError reads "" until one arrives.
     */
    public int nError;
    public String szError = "";
    /**
     * Null until the first reward; each reward replaces it.
     */
    public Placement mPlacement;
    /**
     * The latest credit count, not a running total: a credit of 30 followed by one of 20 leaves
     * 20.
     */
    public int nCredits;

    /**
     * Doubles as the started flag: non-null means the SDK was already started. pause and resume
     * also pass it to the SDK.
     */
    private Activity activity;
    /**
     * Replaced by each initIronSource or setConnectionTo call, so only the most recently connected
     * object receives the events.
     */
    private CExtension ho;
    /**
     * Final because it also serves as the lock shared by queue and refreshReadyEvents.
     */
    private final List<Integer> readyEvents = new ArrayList<Integer>();

    public static synchronized MFIronSource getInstance()
    {
        if (instance==null)
            instance=new MFIronSource();
        return instance;
    }

    /**
     * Starts the SDK for the ad units that the flags choose; once it is started, a later call only
     * connects the events to ho.
     */
    public void initIronSource(Activity activity, CExtension ho, String appKey, int flags)
    {
        // Connecting before the started check lets a second object take the events over even
        // though the early return skips the SDK start.
        setConnectionTo(ho);
        // On later calls the given activity, appKey and flags are ignored.
        if (this.activity!=null)
            return;
        this.activity=activity;

        IronSource.setInterstitialListener(this);
        IronSource.setRewardedVideoListener(this);
        IronSource.setOfferwallListener(this);

        // Units always go in the order interstitial, video, offerwall. FLG_VIDEO|FLG_OFFER gives
        // [REWARDED_VIDEO, OFFERWALL], and flags of 0 give an empty array.
        List<IronSource.AD_UNIT> units = new ArrayList<IronSource.AD_UNIT>();
        if ((flags&CRunIronSource.FLG_INTER)!=0)
            units.add(IronSource.AD_UNIT.INTERSTITIAL);
        if ((flags&CRunIronSource.FLG_VIDEO)!=0)
            units.add(IronSource.AD_UNIT.REWARDED_VIDEO);
        if ((flags&CRunIronSource.FLG_OFFER)!=0)
            units.add(IronSource.AD_UNIT.OFFERWALL);
        IronSource.init(activity, appKey, units.toArray(new IronSource.AD_UNIT[0]));
    }

    public void setConnectionTo(CExtension ho)
    {
        this.ho=ho;
    }

    /**
     * Generates the conditions of the events that arrived since the last call, in their order.
     */
    public void refreshReadyEvents()
    {
        List<Integer> events;
        synchronized (readyEvents) {
            // The copy is taken and the list cleared under the lock, while events are generated
            // outside it. A callback queued during generation therefore waits for the next refresh
            // rather than altering the list being walked.
            events = new ArrayList<Integer>(readyEvents);
            readyEvents.clear();
        }
        for (int code : events)
            ho.generateEvent(code, 0);
    }

    private void queue(int code)
    {
        synchronized (readyEvents) {
            readyEvents.add(code);
        }
    }

    private void queue(int code, IronSourceError error)
    {
        // The error is stored before its code is queued, so a condition fired for it on the next
        // refresh can read it. These fields are written outside the lock.
        nError=error.getErrorCode();
        szError=error.getErrorMessage();
        queue(code);
    }

    public void pause()
    {
        IronSource.onPause(activity);
    }

    public void resume()
    {
        IronSource.onResume(activity);
        // CNDONRESUME reaches ho only on the next refreshReadyEvents, not during resume itself.
        queue(CRunIronSource.CNDONRESUME);
    }

    /**
     * Load and show calls return at once; their outcome comes back later as a callback and so as a
     * condition on a later frame.
     */
    public void loadInterstitial()
    {
        IronSource.loadInterstitial();
    }

    public void showInterstitial()
    {
        IronSource.showInterstitial();
    }

    public void showRewardedVideo()
    {
        IronSource.showRewardedVideo();
    }

    public void showOfferwall()
    {
        IronSource.showOfferwall();
    }

    public void getOfferwallCredits()
    {
        IronSource.getOfferwallCredits();
    }

    public boolean isInterstitialReady()
    {
        return IronSource.isInterstitialReady();
    }

    public boolean isRewardedVideoAvailable()
    {
        return IronSource.isRewardedVideoAvailable();
    }

    // Interstitial

    @Override
    public void onInterstitialInitSuccess() { queue(CRunIronSource.CNDINTOK); }

    @Override
    public void onInterstitialInitFailed(IronSourceError error) { queue(CRunIronSource.CNDINTFAIL, error); }

    @Override
    public void onInterstitialAdReady() { queue(CRunIronSource.CNDINTREADY); }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) { queue(CRunIronSource.CNDINTLOADFAIL, error); }

    @Override
    public void onInterstitialAdOpened() { queue(CRunIronSource.CNDINTOPEN); }

    @Override
    public void onInterstitialAdClosed() { queue(CRunIronSource.CNDINTCLOSE); }

    @Override
    public void onInterstitialAdShowSucceeded() { queue(CRunIronSource.CNDINTSHOWOK); }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) { queue(CRunIronSource.CNDINTSHOWFAIL, error); }

    @Override
    public void onInterstitialAdClicked() { queue(CRunIronSource.CNDINTCLICKED); }

    // Rewarded video

    @Override
    public void onRewardedVideoInitSuccess() { queue(CRunIronSource.CNDVIDOK); }

    @Override
    public void onRewardedVideoInitFailed(IronSourceError error) { queue(CRunIronSource.CNDVIDFAIL, error); }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available)
    {
        // Two codes per change, with ready or load-fail before CNDVIDCHANGE: true then false
        // queues READY, CHANGE, LOADFAIL, CHANGE.
        queue(available ? CRunIronSource.CNDVIDREADY : CRunIronSource.CNDVIDLOADFAIL);
        queue(CRunIronSource.CNDVIDCHANGE);
    }

    @Override
    public void onRewardedVideoAdOpened() { queue(CRunIronSource.CNDVIDOPEN); }

    @Override
    public void onRewardedVideoAdClosed() { queue(CRunIronSource.CNDVIDCLOSE); }

    @Override
    public void onRewardedVideoAdStarted() { queue(CRunIronSource.CNDVIDSTART); }

    @Override
    public void onRewardedVideoAdEnded() { queue(CRunIronSource.CNDVIDEND); }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) { queue(CRunIronSource.CNDVIDSHOWFAIL, error); }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement)
    {
        // Stored before queueing so that the reward condition can read the placement.
        mPlacement=placement;
        queue(CRunIronSource.CNDVIDREWARD);
    }

    // Offerwall

    @Override
    public void onOfferwallInitSuccess() { queue(CRunIronSource.CNDOFFERWALLOK); }

    @Override
    public void onOfferwallInitFailed(IronSourceError error) { queue(CRunIronSource.CNDOFFERWALLFAIL, error); }

    @Override
    public void onOfferwallAvailable(boolean available)
    {
        // An unavailable offerwall queues nothing, so no condition reports it.
        if (available)
            queue(CRunIronSource.CNDOFFERAVAILABLE);
    }

    @Override
    public void onOfferwallOpened() { queue(CRunIronSource.CNDOFFERWALLSHOWOK); }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) { queue(CRunIronSource.CNDOFFERWALLSHOWFAIL, error); }

    @Override
    public void onOfferwallAdCredited(int credits)
    {
        nCredits=credits;
        queue(CRunIronSource.CNDOFFERCREDITED);
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) { queue(CRunIronSource.CNDOFFERFAILCREDIT, error); }

    @Override
    public void onOfferwallClosed() { queue(CRunIronSource.CNDOFFERCLOSE); }
}
