/*
 * Checks the JPush object. Creating it initialises JPush with the application, and the
 * registration ID appears only once the main looper has run the posted registration. An action
 * forwards the latest notification number, and an expression reads the ID.
 */
package Extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Actions.CActExtension;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CRunJPushTest
{
    /**
     * The same context the tests use to read the registration ID independently.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void startRuntime()
    {
        Host.startRuntime();
    }

    @Test
    public void creatingTheObjectInitialisesJPushWithTheApplication()
    {
        Host.load(new CRunJPush(), null);
        // Registration is posted to the main looper, and idling it runs that post.
        ShadowLooper.idleMainLooper();
        String registrationId = JPushInterface.getRegistrationID(application);
        assertFalse(registrationId.isEmpty());
        assertEquals(Arrays.asList("init " + application, "registered as " + registrationId),
                Host.logs("JPushInterface"));
    }

    @Test
    public void action0SetsTheLatestNotificationNumberFromParameter0()
    {
        CRunJPush jpush = Host.load(new CRunJPush(), null);
        jpush.action(CRunJPush.ACT_SET_LATEST_NOTIFICATION_NUMBER, new CActExtension(7));
        // Index 1, because index 0 is the init log.
        assertEquals("setLatestNotificationNumber 7", Host.logs("JPushInterface").get(1));
    }

    @Test
    public void expression1IsTheRegistrationIdOnceRegistrationCompletes()
    {
        CRunJPush jpush = Host.load(new CRunJPush(), null);
        // Before the looper runs, the ID is the empty default.
        assertEquals("", jpush.expression(CRunJPush.EXP_REGISTRATION_ID).getString());
        ShadowLooper.idleMainLooper();
        assertEquals(JPushInterface.getRegistrationID(application),
                jpush.expression(CRunJPush.EXP_REGISTRATION_ID).getString());
    }
}
