// Stand-in for the game engine's Android runtime: the object that carries an extension. A
// triggered condition is asked of the extension, as the runtime does when it runs the events of
// that condition, and each one that holds is logged.
package Objects;

import Conditions.CCndExtension;
import Extensions.CRunExtension;
import RunLoop.CRun;
import android.util.Log;

public class CExtension
{
    public CRun hoAdRunHeader;
    public CRunExtension ext;

    public CExtension(CRun rh, CRunExtension ext)
    {
        hoAdRunHeader = rh;
        this.ext = ext;
    }

    public void generateEvent(int code, int param)
    {
        if (ext.condition(code, new CCndExtension()))
            Log.d("CExtension", ext + " condition " + code);
    }
}
