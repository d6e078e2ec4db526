/*
 * Drives the Adjust object as the runtime would and checks, from the lines Adjust logs, the
 * configuration it starts with, the events it tracks, and that pause and resume reach it both from
 * the object and from the activity lifecycle.
 */
package Extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import Actions.CActExtension;

import Runtime.MMFRuntime;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CRunAdjustTest
{
    /**
     * The line logged for a start from create("44"); the other tests derive their expected lines
     * from it by replacement.
     */
    private static final String STARTED = "onCreate token=appToken environment=sandbox delay=5.5 secret=1:11,22,33,44";

    private ActivityController<MMFRuntime> runtime;

    @Before
    public void startRuntime()
    {
        runtime = Host.startRuntime();
    }

    private static CRunAdjust create(String lastSecret)
    {
        // Seven 256-character fields in this order: token, environment, "verbose", then four
        // secret parts with lastSecret last.
        return Host.load(new CRunAdjust(), new Host().string("appToken", 256).string("sandbox", 256)
                .string("verbose", 256).string("11", 256).string("22", 256).string("33", 256)
                .string(lastSecret, 256));
    }

    @Test
    public void createRunObjectStartsAdjustFromTheObjectData()
    {
        create("44");
        assertEquals(Arrays.asList(STARTED), Host.logs("Adjust"));
    }

    @Test
    public void aSecretThatIsNotANumberStopsCreationBeforeAdjustStarts()
    {
        // The exception escapes createRunObject, and the empty log shows Adjust.onCreate never
        // ran.
        assertThrows(NumberFormatException.class, () -> create("4x"));
        assertTrue(Host.logs("Adjust").isEmpty());
    }

    @Test
    public void secretPartsMayExceedAnIntAndAnEmptyPartStartsAdjustWithoutASecret()
    {
        // 4294967295 is above Integer.MAX_VALUE, yet the part is expected verbatim in the secret;
        // the empty part yields secret=null.
        create("4294967295");
        create("");
        assertEquals(Arrays.asList(STARTED.replace("44", "4294967295"), STARTED.replace("1:11,22,33,44", "null")),
                Host.logs("Adjust"));
    }

    @Test
    public void theActionTracksTheEventTokenAndAnEmptyTokenNothing()
    {
        CRunAdjust adjust = create("44");
        adjust.action(CRunAdjust.CallAction, new CActExtension("abc123"));
        // An empty token is expected to log nothing, leaving only "trackEvent abc123".
        adjust.action(CRunAdjust.CallAction, new CActExtension(""));
        assertEquals(Arrays.asList(STARTED, "trackEvent abc123"), Host.logs("Adjust"));
    }

    @Test
    public void pauseAndResumeReachAdjustFromTheRuntimeAndFromTheActivity()
    {
        CRunAdjust adjust = create("44");
        adjust.pauseRunObject();
        adjust.continueRunObject();
        // The second onPause/onResume pair comes from the activity lifecycle rather than from the
        // object's calls.
        runtime.pause().resume();
        assertEquals(Arrays.asList(STARTED, "onPause", "onResume", "onPause", "onResume"), Host.logs("Adjust"));
    }
}
