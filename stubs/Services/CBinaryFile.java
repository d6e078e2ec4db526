// Stand-in for the game engine's Android runtime: reads an object's data from the game file,
// little-endian.
package Services;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CBinaryFile
{
    // Strings are two bytes a character when set, one byte otherwise.
    public boolean bUnicode;
    private final ByteBuffer data;

    public CBinaryFile(byte[] bytes)
    {
        data = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public short readShort()
    {
        return data.getShort();
    }

    public int readInt()
    {
        return data.getInt();
    }

    // Reads a field of n characters and returns the text before its first NUL.
    public String readString(int n)
    {
        StringBuilder text = new StringBuilder();
        boolean ended = false;
        for (int i = 0; i < n; i++) {
            char c = bUnicode ? data.getChar() : (char) (data.get() & 0xFF);
            ended |= c == 0;
            if (!ended)
                text.append(c);
        }
        return text.toString();
    }
}
