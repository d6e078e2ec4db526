// Stand-in for the game engine's Android runtime: the runtime's Activity, which the extensions
// reach through inst once it is created.
package Runtime;

import android.app.Activity;
import android.os.Bundle;

public class MMFRuntime extends Activity
{
    public static MMFRuntime inst;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inst = this;
    }
}
