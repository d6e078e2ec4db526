// Stand-in for the game engine's Android runtime: the run header that actions read their
// parameters through.
package RunLoop;

public class CRun
{
}
