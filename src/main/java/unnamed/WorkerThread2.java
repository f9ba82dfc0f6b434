/*
 * Thread whose run loads the settings config file and then ends with an uncaught
 * NullPointerException.
 */
package unnamed;

public final class WorkerThread2 extends Thread
{

    @Override
    public final void run()
    {
        SettingsPanel4.loadConfigFile();
        throw null;
    }

    private SettingsPanel4 workTarget;
}
