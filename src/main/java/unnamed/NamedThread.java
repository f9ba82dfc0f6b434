/*
 * Thread that takes its name at construction and executes the given server's run on itself.
 */
package unnamed;

public final class NamedThread extends Thread
{
    private MinecraftServer target;

    @Override
    public final void run()
    {
        target.run();
    }

    public NamedThread(MinecraftServer server, String s)
    {
        super(s);
        target = server;
    }
}
