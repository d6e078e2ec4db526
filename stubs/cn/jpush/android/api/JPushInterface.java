// Stand-in for the JPush push SDK, whose service can't be reached here: init registers the app,
// on a later turn of the main looper as the service answers, under a registration ID that is made
// once and kept in the app's SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class JPushInterface
{
    private static final String TAG = "JPushInterface";
    private static final String REGISTRATION_ID = "registration_id";

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context)
    {
        Log.d(TAG, "init " + context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getRegistrationID(context).isEmpty())
                preferences(context).edit()
                        .putString(REGISTRATION_ID, UUID.randomUUID().toString().replace("-", ""))
                        .apply();
            Log.d(TAG, "registered as " + getRegistrationID(context));
        });
    }

    // "" until init has registered the app.
    public static String getRegistrationID(Context context)
    {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    public static void setLatestNotificationNumber(Context context, int maxNum)
    {
        Log.d(TAG, "setLatestNotificationNumber " + maxNum);
    }
}
