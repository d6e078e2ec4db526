/*
 * Initialises JPush in the constructor, using the application context, and exposes two features to
 * the runtime. Action 0 sets the latest-notification number from its numeric parameter. Expression
 * 1 returns the registration ID, fetching it again while it is null or empty. Action 1 and unknown
 * action numbers do nothing, and every expression number other than 1 returns null.
 */
package Extensions;

import Actions.CActExtension;

import Expressions.CValue;

import Objects.CExtension;

import Runtime.MMFRuntime;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class CRunJPush extends CRunExtension {

    static final int ACT_SET_LATEST_NOTIFICATION_NUMBER = 0;
    static final int ACT_ACTION2 = 1; //Num for ACTION2
    static final int EXP_REGISTRATION_ID = 1;
    static final int EXP_EXPRESSION4 = 3;
    
    //----------------------------------------------------------
    // Java Stuff
    //----------------------------------------------------------

    private CValue expRet = new CValue(0);
    /**
     * Application context taken from the runtime's activity and used for every JPush call.
     */
    private Application mContext;
    private String registrationID;
    
    public CRunJPush(){
        mContext = (Application)MMFRuntime.inst.getApplicationContext();
        JPushInterface.init(mContext);
        // Fetched here, and again by expression 1 while it is null or empty, as it is until
        // registration has completed.
        registrationID = JPushInterface.getRegistrationID(mContext);
        Log.d("JPush","jpush init successful...resid: "+ registrationID );
    }

    @Override
    public void init(CExtension ext)
    {
        super.init(ext);
    }


    @Override
    public void action(int num, CActExtension act) {
        switch(num)
        {
            case ACT_SET_LATEST_NOTIFICATION_NUMBER:
            {
                // Passes the integer value of parameter 0 straight to JPush.
                JPushInterface.setLatestNotificationNumber( mContext, act.getParamExpression(rh, 0));
                Log.d("JPush","call setLatestNtfy...");
                break;
            }
            
            case ACT_ACTION2:
            {
                break;
            }
        }
    }


    @Override
    public CValue expression(int num) {

        switch(num)
        {
            case EXP_REGISTRATION_ID:
            {
            // A null or empty ID is fetched again, so it shows once registration has completed.
            if(registrationID==null ||registrationID.isEmpty())
            {
                registrationID = JPushInterface.getRegistrationID(mContext);
            }
            
            Log.d("JPush", "express RegistrationID:" + registrationID);
            // expRet is reused, so each call overwrites the string that an earlier call returned.
            expRet.forceString(registrationID);
                return expRet;
            }
            
        }

        return null;
    }

}
