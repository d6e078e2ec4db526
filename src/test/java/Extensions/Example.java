/*
 * Runs the four objects in turn as the tests do, printing expressions and section headers rather
 * than asserting; the objects' and SDKs' logs interleave in the same output.
 */
package Extensions;

import Actions.CActExtension;

import Runtime.MMFRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example: plays the engine runtime's part for each of the four objects and prints what comes
 * back, with the logs of the objects and of the stand-ins. Run it with `mvn test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
    @Test
    public void run()
    {
        // Sends android.util.Log output to standard output, so each log line appears beside the
        // println that caused it.
        ShadowLog.stream = System.out;
        ActivityController<MMFRuntime> runtime = Host.startRuntime();

        System.out.println("== Facebook SDK: create");
        Host.load(new CRunFacebookSDK(), null);

        System.out.println("== JPush: create, action 0 with 3, expression 1 before and after registration");
        CRunJPush jpush = Host.load(new CRunJPush(), null);
        jpush.action(0, new CActExtension(3));
        // Printed before and after the looper runs, showing the ID go from "" to the registered
        // value.
        System.out.println("expression 1 = " + jpush.expression(1));
        ShadowLooper.idleMainLooper();
        System.out.println("expression 1 = " + jpush.expression(1));

        System.out.println("== Adjust: create, track \"abc123\" and \"\", pause and resume, activity pause and resume");
        CRunAdjust adjust = Host.load(new CRunAdjust(), new Host().string("appToken", 256)
                .string("sandbox", 256).string("verbose", 256).string("11", 256).string("22", 256)
                .string("33", 256).string("44", 256));
        adjust.action(0, new CActExtension("abc123"));
        adjust.action(0, new CActExtension(""));
        adjust.pauseRunObject();
        adjust.continueRunObject();
        runtime.pause().resume();

        System.out.println("== IronSource: create for all three units, then a frame");
        int flags = CRunIronSource.FLG_INTER | CRunIronSource.FLG_VIDEO | CRunIronSource.FLG_OFFER;
        CRunIronSource ironSource = Host.load(new CRunIronSource(),
                new Host().shorts(4).integer(flags).integer(0).string(" 1a2b3c4d5e6f7a8b9c0d\r\n", 24));
        ironSource.handleRunObject();
        // A frame after each action puts that action's conditions right below its header.
        for (int action = 0; action <= 5; action++) {
            System.out.println("== IronSource: action " + action + ", then a frame");
            ironSource.action(action, new CActExtension());
            ironSource.handleRunObject();
        }
        // CValue prints strings in quotes and ints bare.
        for (int expression = 0; expression <= 6; expression++)
            System.out.println("expression " + expression + " = " + ironSource.expression(expression));
        System.out.println("== IronSource: pause, resume, then a frame");
        ironSource.pauseRunObject();
        ironSource.continueRunObject();
        // This frame fires the CNDONRESUME that continueRunObject queued.
        ironSource.handleRunObject();
    }
}
