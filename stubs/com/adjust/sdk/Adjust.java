// Stand-in for the Adjust attribution SDK, whose service can't be reached here: it logs the
// configuration it is started with, the events tracked, and pause and resume.
package com.adjust.sdk;

import android.util.Log;

public class Adjust
{
    private static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config)
    {
        Log.d(TAG, "onCreate token=" + config.appToken + " environment=" + config.environment
                + " delay=" + config.delayStart + " secret=" + config.appSecret);
    }

    public static void trackEvent(AdjustEvent event)
    {
        Log.d(TAG, "trackEvent " + event.eventToken);
    }

    public static void onPause()
    {
        Log.d(TAG, "onPause");
    }

    public static void onResume()
    {
        Log.d(TAG, "onResume");
    }
}
