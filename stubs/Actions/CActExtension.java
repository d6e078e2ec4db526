// Stand-in for the game engine's Android runtime: an action of an extension with the values of
// its parameters, as the events evaluated them.
package Actions;

import RunLoop.CRun;

public class CActExtension
{
    private final Object[] params;

    public CActExtension(Object... params)
    {
        this.params = params;
    }

    public int getParamExpression(CRun rh, int num)
    {
        return (Integer) params[num];
    }

    public String getParamExpString(CRun rh, int num)
    {
        return (String) params[num];
    }
}
