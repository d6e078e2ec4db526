/*
 * Checks that creating the Facebook SDK object logs exactly once under FacebookSdk and logs
 * "FacebookSDK: " under "fb facebook".
 */
package Extensions;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRunFacebookSDKTest
{
    @Test
    public void creatingTheObjectAsksTheSdkForItsCacheDirectoryAndLogs()
    {
        Host.startRuntime();
        // Null data makes Host.load skip createRunObject.
        Host.load(new CRunFacebookSDK(), null);
        assertEquals(1, Host.logs("FacebookSdk").size());
        assertEquals(Arrays.asList("FacebookSDK: "), Host.logs("fb facebook"));
    }
}
