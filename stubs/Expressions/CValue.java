// Stand-in for the game engine's Android runtime: the value an expression returns, an int or a
// string.
package Expressions;

public class CValue
{
    private int intValue;
    private String stringValue;

    public CValue(int value)
    {
        forceInt(value);
    }

    public void forceInt(int value)
    {
        intValue = value;
        stringValue = null;
    }

    public void forceString(String value)
    {
        stringValue = value;
    }

    public int getInt()
    {
        return intValue;
    }

    public String getString()
    {
        return stringValue;
    }

    @Override
    public String toString()
    {
        return stringValue != null ? '"' + stringValue + '"' : String.valueOf(intValue);
    }
}
