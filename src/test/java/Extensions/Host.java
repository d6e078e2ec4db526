package Extensions;

import Objects.CExtension;

import RunLoop.CCreateObjectInfo;
import RunLoop.CRun;

import Runtime.MMFRuntime;

import Services.CBinaryFile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the runtime's part for the tests and the example: starts the runtime's activity, loads an
 * object from its data, builds that data as the game file holds it, and reads the conditions that
 * fired.
 */
final class Host
{
    private final ByteBuffer data = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);

    static ActivityController<MMFRuntime> startRuntime()
    {
        return Robolectric.buildActivity(MMFRuntime.class).setup();
    }

    /** Joins the object to the runtime and creates it from data, when there is data. */
    static <T extends CRunExtension> T load(T ext, Host data)
    {
        ext.init(new CExtension(new CRun(), ext));
        if (data!=null)
            ext.createRunObject(data.file(), new CCreateObjectInfo(), 0);
        return ext;
    }

    /** The conditions of ext that fired, in order. */
    static List<Integer> conditions(CRunExtension ext)
    {
        List<Integer> fired = new ArrayList<Integer>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CExtension"))
            if (item.msg.startsWith(ext + " condition "))
                fired.add(Integer.parseInt(item.msg.substring(item.msg.lastIndexOf(' ') + 1)));
        return fired;
    }

    /** The messages that tag logged. */
    static List<String> logs(String tag)
    {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    Host shorts(int count)
    {
        for (int i = 0; i < count; i++)
            data.putShort((short) 0);
        return this;
    }

    Host integer(int value)
    {
        data.putInt(value);
        return this;
    }

    /** A fixed-width field of characters, two bytes each, NUL after the text. */
    Host string(String value, int width)
    {
        for (int i = 0; i < width; i++)
            data.putChar(i < value.length() ? value.charAt(i) : 0);
        return this;
    }

    CBinaryFile file()
    {
        return new CBinaryFile(Arrays.copyOf(data.array(), data.position()));
    }
}
