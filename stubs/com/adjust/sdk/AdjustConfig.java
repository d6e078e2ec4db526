// Stand-in for the Adjust attribution SDK: the configuration that Adjust is started with.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig
{
    final String appToken;
    final String environment;
    double delayStart;
    String appSecret;

    /**
     * The context is ignored here, unlike the real SDK, which keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment)
    {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setDelayStart(double delayStart)
    {
        this.delayStart = delayStart;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4)
    {
        appSecret = secretId + ":" + info1 + "," + info2 + "," + info3 + "," + info4;
    }
}
