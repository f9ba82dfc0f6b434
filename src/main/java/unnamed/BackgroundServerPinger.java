package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of stations the client's player can stream, and the one that is selected.
 */
public final class BackgroundServerPinger {
    public List<RadioStation> servers = new ArrayList<RadioStation>();
    public RadioStation selectedServer;

    /** Reads a picked station's title again on its own thread (RadioStation.startPlaying). */
    public TaskWorker serverSelector = new TaskWorker();

    public BackgroundServerPinger() {
        this.serverSelector.setDaemon(true);
        this.serverSelector.start();
    }
}
