/*
 * Connects the runtime object to the Adjust SDK. createRunObject reads seven fixed-size strings
 * from the object's stored data, builds an AdjustConfig from them, starts Adjust and registers
 * application-wide activity callbacks that forward resume and pause to Adjust. After that, the
 * action sends its string parameter to Adjust as a tracked event. Pause and continue of the
 * runtime object also reach Adjust. The static callbacks field is shared by all instances, so the
 * latest creation owns the registration.
 */
package Extensions;

import Actions.CActExtension;

import Expressions.CValue;

import Objects.CExtension;

import RunLoop.CCreateObjectInfo;

import Runtime.MMFRuntime;

import Services.CBinaryFile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

public class CRunAdjust extends CRunExtension {

    //----------------------------------------------------------

    public static final int CND_LAST=3;
    public static final int CallAction=1;

    //----------------------------------------------------------
    // Java Stuff
    //----------------------------------------------------------

    private CValue expRet = new CValue(0);
    /**
     * Static so that a new instance can find and unregister the callbacks an earlier one
     * registered; null until the first createRunObject.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Every action number does the same thing: parameter 0 is read as an event token and passed to
     * Adjust.trackEvent. A null or empty token returns before logging, so nothing is tracked; any
     * other string, e.g. "abc123", becomes a new AdjustEvent as is.
     */
    @Override
    public void action(int num, CActExtension act) {
        String evtToken = act.getParamExpString(rh, 0);
        if (evtToken == null || evtToken.isEmpty())
            return;
        Log.d("-adjust-", "evtToken: "+evtToken);
        AdjustEvent adjustEvent = new AdjustEvent(evtToken);
        Adjust.trackEvent(adjustEvent);
    }

    private void showNormalDialog(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(MMFRuntime.inst);
        builder.setTitle("this is dialog");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    @Override
    public void init(CExtension ext){
        super.init(ext);
    }
    @Override
    public void onStart(){
        super.onStart();
    }

    /**
     * Called by the runtime on pause; tells Adjust the app is paused, alongside the activity
     * callbacks below.
     */
    @Override
    public void pauseRunObject(){
        // Adjust
        Adjust.onPause();
    }

    /**
     * Counterpart of pauseRunObject; tells Adjust the app has resumed.
     */
    @Override
    public void continueRunObject(){
        // Adjust
        Adjust.onResume();
    }

    @Override
    public int getNumberOfConditions()
    {
        return CND_LAST;
    }




    /**
     * Adjust is configured and started only here, so tracked events rely on this having run.
     * Returns true in every case.
     */
    @Override
    public boolean createRunObject(CBinaryFile file, CCreateObjectInfo cob,
                              int version)
    {
        // Must be set before the first readString so the fields below are read as Unicode.
        file.bUnicode = true;

        // The reads must keep this order: the first string goes where AdjustConfig takes the app
        // token, the second is the environment, the third is only logged, then come the four
        // secret parts.
        final String appName = file.readString(256);
        final String environment = file.readString(256);
        final String logLevel = file.readString(256);
        final String appSecret1 = file.readString(256);
        final String appSecret2 = file.readString(256);
        final String appSecret3 = file.readString(256);
        final String appSecret4 = file.readString(256);
        // The secret parts are longs, as Adjust takes them; with a part left empty no secret is set.
        // parseLong throws NumberFormatException if a part is not a decimal number, which ends
        // creation before Adjust is configured.
        final boolean bSecret = !(appSecret1.isEmpty() || appSecret2.isEmpty() || appSecret3.isEmpty() || appSecret4.isEmpty());
        final long nappSecret1 = bSecret ? Long.parseLong(appSecret1) : 0;
        final long nappSecret2 = bSecret ? Long.parseLong(appSecret2) : 0;
        final long nappSecret3 = bSecret ? Long.parseLong(appSecret3) : 0;
        final long nappSecret4= bSecret ? Long.parseLong(appSecret4) : 0;


        Log.d("-adjust-", "createRunObject: "+appName+" "+environment+" "+logLevel);
        AdjustConfig config = new AdjustConfig(MMFRuntime.inst, appName, environment);
        // Adjust's start is delayed by 5.5 seconds.
        config.setDelayStart(5.5);
        if (bSecret)
            config.setAppSecret(1L, nappSecret1, nappSecret2, nappSecret3, nappSecret4);
        // Every setting must be on config before this call hands it to Adjust.
        Adjust.onCreate(config);
        // Registering on the Application covers every activity; a later call of createRunObject
        // replaces the callbacks instance, so one instance forwards each pause and resume.
        Application application = (Application) MMFRuntime.inst.getApplicationContext();
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = new AdjustLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        return true;
    }



    /**
     * Forwards only the resume and pause of each activity to Adjust; the other lifecycle events do
     * nothing.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { /* Stub */ }

        @Override
        public void onActivityStarted(Activity activity) { /* Stub */ }

        @Override
        public void onActivityStopped(Activity activity) { /* Stub */ }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { /* Stub */ }

        @Override
        public void onActivityDestroyed(Activity activity) { /* Stub */ }
    }

}
