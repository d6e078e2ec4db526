// Stand-in for the game engine's Android runtime: a condition of an extension, as the events hold it.
package Conditions;

public class CCndExtension
{
}
