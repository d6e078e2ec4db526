/*
 * Constructing the object calls FacebookSdk.getCacheDir() and logs a line; it overrides no action,
 * condition or expression method.
 */
package Extensions;

import Expressions.CValue;

import android.util.Log;

import com.facebook.FacebookSdk;

public class CRunFacebookSDK extends CRunExtension {


    private CValue expRet;

    public CRunFacebookSDK() {
        expRet=new CValue(0);

        FacebookSdk.getCacheDir();
        Log.d("fb facebook","FacebookSDK: ");
    }



}
