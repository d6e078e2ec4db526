// Stand-in for the IronSource ad SDK (not served here): the events of the offerwall unit.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface OfferwallListener
{
    void onOfferwallInitSuccess();
    void onOfferwallInitFailed(IronSourceError error);
    void onOfferwallAvailable(boolean available);
    void onOfferwallOpened();
    void onOfferwallShowFailed(IronSourceError error);
    void onOfferwallAdCredited(int credits);
    void onGetOfferwallCreditsFailed(IronSourceError error);
    void onOfferwallClosed();
}
