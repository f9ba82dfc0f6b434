package unnamed;

/**
 * Declared final with no members, so it behaves exactly like TaskThread.
 */
public final class StubTool extends TaskThread
{
}
