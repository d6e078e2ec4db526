/*
 * Exercises CRunIronSource together with the shared MFIronSource. Objects are built from data
 * through Host, then actions, frames and SDK callbacks are driven, and the fired conditions and
 * expressions are checked. Conditions appear only after handleRunObject drains the queue, so each
 * test runs a frame before reading them.
 */
package Extensions;

import static Extensions.CRunIronSource.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Actions.CActExtension;

import Runtime.MMFRuntime;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRunIronSourceTest
{
    /**
     * All three unit flags, so init should fire all three init conditions.
     */
    private static final int ALL = FLG_INTER | FLG_VIDEO | FLG_OFFER;
    // 24 characters; spaces, CR and LF are stripped from it.
    private static final String KEY = " 1a2b3c4d\r\n5e6f7a8b9c0d ";
    /**
     * The expected init log prefix, with the key already stripped; the unit list follows it.
     */
    private static final String INIT = "init 1a2b3c4d5e6f7a8b9c0d ";

    @Before
    public void startRuntime() throws Exception
    {
        Host.startRuntime();
        // One MFIronSource serves the whole process; each test starts the SDK anew.
        Field instance = MFIronSource.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static CRunIronSource create(int flags, String key)
    {
        // Data layout: four zero shorts, the flags int, an int 123, then the key as a 24-character
        // field.
        return Host.load(new CRunIronSource(),
                new Host().shorts(4).integer(flags).integer(123).string(key, 24));
    }

    @Test
    public void createRunObjectStartsTheSdkForTheFlaggedUnitsAndOnlyFlgInterLoadsInterstitials()
    {
        CRunIronSource ironSource = create(FLG_VIDEO | FLG_OFFER, KEY);
        // Without FLG_INTER, the load action logs nothing after init.
        ironSource.action(ACTLOADINT, new CActExtension());
        assertEquals(Arrays.asList(INIT + "[REWARDED_VIDEO, OFFERWALL]"), Host.logs("IronSource"));
        ironSource.handleRunObject();
        assertEquals(Arrays.asList(CNDVIDOK, CNDOFFERWALLOK), Host.conditions(ironSource));
    }

    @Test
    public void aKeyOfOnlySpacesFiresTheInitFailuresAndSetsTheError()
    {
        // The key strips to empty, so each unit's init fails. The error expressions then read the
        // failure stored last.
        CRunIronSource ironSource = create(ALL, "   ");
        ironSource.handleRunObject();
        assertEquals(Arrays.asList(CNDINTFAIL, CNDVIDFAIL, CNDOFFERWALLFAIL), Host.conditions(ironSource));
        assertEquals(501, ironSource.expression(EXPERROR).getInt());
        assertEquals("app key is empty", ironSource.expression(EXPERRORSTRING).getString());
    }

    @Test
    public void aSecondObjectTakesTheEventsOverWithoutStartingTheSdkAgain()
    {
        CRunIronSource first = create(ALL, KEY);
        CRunIronSource second = create(ALL, KEY);
        // Only the first object runs a frame, yet the conditions reach the second, because
        // refreshReadyEvents sends them to whichever object connected last.
        first.handleRunObject();
        assertEquals(1, Host.logs("IronSource").size());
        assertTrue(Host.conditions(first).isEmpty());
        assertEquals(Arrays.asList(CNDINTOK, CNDVIDOK, CNDOFFERWALLOK), Host.conditions(second));
    }

    @Test
    public void theActionsReachTheSdkAndWithNothingToServeFireTheirFailures()
    {
        CRunIronSource ironSource = create(ALL, KEY);
        // Relies on the action constants from ACTLOADINT to ACTCHECKINTG being consecutive.
        for (int action = ACTLOADINT; action <= ACTCHECKINTG; action++)
            ironSource.action(action, new CActExtension());
        ironSource.handleRunObject();
        assertEquals(Arrays.asList(CNDINTOK, CNDVIDOK, CNDOFFERWALLOK, CNDINTLOADFAIL, CNDINTSHOWFAIL,
                CNDVIDSHOWFAIL, CNDOFFERWALLSHOWFAIL, CNDOFFERFAILCREDIT), Host.conditions(ironSource));
        // The expected 509 comes from the last failure queued, the credit fetch.
        assertEquals(509, ironSource.expression(EXPERROR).getInt());
        assertEquals("no ad to serve", ironSource.expression(EXPERRORSTRING).getString());
        // Index 6 skips init and the five earlier actions' logs.
        assertEquals("validateIntegration " + MMFRuntime.inst, Host.logs("IronSource").get(6));
    }

    @Test
    public void theExpressionsReadTheRewardTheCreditsAndTheAvailability()
    {
        CRunIronSource ironSource = create(ALL, KEY);
        // Before any reward, the placement reads as an empty name and amount 0.
        assertEquals("", ironSource.expression(EXPPLACEMENTNAME).getString());
        assertEquals(0, ironSource.expression(EXPPLACEMENTAMOUNT).getInt());
        MFIronSource listener = MFIronSource.getInstance();
        // Callbacks are invoked directly on the listener, and the expressions read the stored
        // values at once, with no frame needed.
        listener.onRewardedVideoAdRewarded(new Placement("coins", 50));
        listener.onOfferwallAdCredited(30);
        assertEquals("coins", ironSource.expression(EXPPLACEMENTNAME).getString());
        assertEquals(50, ironSource.expression(EXPPLACEMENTAMOUNT).getInt());
        assertEquals(30, ironSource.expression(EXPOFFERWALLCREDIT).getInt());
        assertEquals(0, ironSource.expression(EXPVIDAVAILABLE).getInt());
        assertEquals(0, ironSource.expression(EXPINTAVAILABLE).getInt());
    }

    @Test
    public void pauseAndResumeReachTheSdkAndResumeFiresOnResume()
    {
        CRunIronSource ironSource = create(ALL, KEY);
        ironSource.pauseRunObject();
        ironSource.continueRunObject();
        ironSource.handleRunObject();
        // subList(1, 3) skips the init log at index 0.
        assertEquals(Arrays.asList("onPause", "onResume"), Host.logs("IronSource").subList(1, 3));
        // CNDONRESUME follows the init conditions because resume queued it after them, and one
        // frame drained both.
        assertEquals(Arrays.asList(CNDINTOK, CNDVIDOK, CNDOFFERWALLOK, CNDONRESUME), Host.conditions(ironSource));
    }

    @Test
    public void eachFrameFiresTheSdkEventsSinceTheLastFrameInTheirOrder()
    {
        CRunIronSource ironSource = create(ALL, KEY);
        // This frame drains the init events, which become the first three fired conditions.
        ironSource.handleRunObject();
        IronSourceError error = new IronSourceError(1, "error");
        MFIronSource listener = MFIronSource.getInstance();
        listener.onInterstitialInitSuccess();
        listener.onInterstitialInitFailed(error);
        listener.onInterstitialAdReady();
        listener.onInterstitialAdLoadFailed(error);
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdClosed();
        listener.onInterstitialAdShowSucceeded();
        listener.onInterstitialAdShowFailed(error);
        listener.onInterstitialAdClicked();
        listener.onRewardedVideoInitSuccess();
        listener.onRewardedVideoInitFailed(error);
        listener.onRewardedVideoAvailabilityChanged(true);
        listener.onRewardedVideoAvailabilityChanged(false);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdClosed();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdShowFailed(error);
        listener.onRewardedVideoAdRewarded(new Placement("coins", 1));
        listener.onOfferwallInitSuccess();
        listener.onOfferwallInitFailed(error);
        listener.onOfferwallOpened();
        listener.onOfferwallShowFailed(error);
        listener.onOfferwallAdCredited(1);
        listener.onGetOfferwallCreditsFailed(error);
        listener.onOfferwallClosed();
        // The false call is expected to queue nothing, so only CNDOFFERAVAILABLE (28) follows
        // CNDOFFERCLOSE.
        listener.onOfferwallAvailable(false);
        listener.onOfferwallAvailable(true);
        // No frame has run since the callbacks, so only the three init conditions have fired.
        assertEquals(3, Host.conditions(ironSource).size());
        ironSource.handleRunObject();
        // This second frame finds the queue cleared and adds nothing, so each event fires once.
        ironSource.handleRunObject();
        // subList(3, ...) skips the three init conditions.
        List<Integer> fired = Host.conditions(ironSource);
        // CNDINTOK (0) to CNDOFFERAVAILABLE (28), in the order of the events above; each availability
        // change also fires CNDVIDCHANGE (17), and CNDONRESUME (27) comes from resume.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 17, 12, 17, 13, 14, 15, 16, 18, 19,
                20, 21, 22, 23, 24, 25, 26, 28), fired.subList(3, fired.size()));
    }
}
