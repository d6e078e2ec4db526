// Stand-in for the Facebook SDK, a client of sign-in and ad services that can't be reached here.
// Nothing initialises the SDK, so it has no cache directory.
package com.facebook;

import android.util.Log;

import java.io.File;

public class FacebookSdk
{
    public static File getCacheDir()
    {
        Log.d("FacebookSdk", "getCacheDir: not initialised, no directory");
        return null;
    }
}
