// Stand-in for the game engine's Android runtime: the creation details handed to createRunObject.
package RunLoop;

public class CCreateObjectInfo
{
}
