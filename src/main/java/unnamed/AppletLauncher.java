package unnamed;

import java.applet.Applet;

public final class AppletLauncher extends Applet {

    /**
     * init and destroy do nothing. Every call to start throws.
     */
    @Override
    public final void init() {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void start() {
        // Throwing a null reference raises a NullPointerException.
        throw (NullPointerException) null;
    }

    @Override
    public final void stop() {
        try {
            // Raises a NullPointerException, which the handler below does not catch.
            throw (WrappedException) null;
        } catch (WrappedException e) {
            System.err.println(e);
        }
    }
}
