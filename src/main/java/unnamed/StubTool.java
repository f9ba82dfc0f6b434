package unnamed;

/**
 * Declared final with no members, so it behaves exactly like Thread.
 */
public final class StubTool extends Thread
{
}
