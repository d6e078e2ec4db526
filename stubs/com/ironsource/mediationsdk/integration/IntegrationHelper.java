// Stand-in for the IronSource ad SDK (not served here): the integration check, which has no ad
// network adapters to look at and only logs that it was asked.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper
{
    public static void validateIntegration(Activity activity)
    {
        Log.d("IronSource", "validateIntegration " + activity);
    }
}
