// Stand-in for the game engine's Android runtime (the host that loads the extensions): the base
// class of an extension object, with neutral bodies for the methods that the extensions override.
package Extensions;

import Actions.CActExtension;
import Conditions.CCndExtension;
import Expressions.CValue;
import Objects.CExtension;
import RunLoop.CCreateObjectInfo;
import RunLoop.CRun;
import Services.CBinaryFile;

public class CRunExtension
{
    public CExtension ho;
    public CRun rh;

    public void init(CExtension ext)
    {
        ho = ext;
        rh = ext.hoAdRunHeader;
    }

    public void onStart()
    {
    }

    public int getNumberOfConditions()
    {
        return 0;
    }

    public boolean createRunObject(CBinaryFile file, CCreateObjectInfo cob, int version)
    {
        return false;
    }

    public int handleRunObject()
    {
        return 0;
    }

    public void destroyRunObject(boolean bFast)
    {
    }

    public void pauseRunObject()
    {
    }

    public void continueRunObject()
    {
    }

    public boolean condition(int num, CCndExtension cnd)
    {
        return false;
    }

    public void action(int num, CActExtension act)
    {
    }

    public CValue expression(int num)
    {
        return null;
    }
}
