/*
 * Fetches a station list as JSON from a remote address and streams one station's audio at a time
 * through a JLayer Player on a background thread. fetchItems reads the first line at dataUrl
 * through fetchLine and builds RadioStation entries from it. startLoad and reset share static
 * state: loading blocks a second start, loader holds the installed Player, and session is a
 * counter that reset increments. A thread started before a reset therefore closes its player
 * instead of installing it. random is the output handed to the current Player and is replaced each
 * time a stream opens.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javazoom.jl.player.Player;

public final class RemoteDataLoader {

    private SpreadingBlock2 state;

    private static SoundOutput random = new SoundOutput();

    private static Player loader;

    private static boolean loading;

    private static int session;

    /** The address of the station list. */
    public static String dataUrl = StringTable3.literals[793];

    /**
     * Each element of the array under key 794 becomes one RadioStation built from five string
     * fields. A missing key gives an empty list, and any exception is printed, after which the
     * stations added so far are returned.
     */
    public static List<RadioStation> fetchItems() {
        ObjectResourceLoader.setLoader(new ResourceLoader5());
        ArrayList<RadioStation> servers = new ArrayList<>();

        try {
            JsonObject root;
            if ((root = (new JsonParser()).parse(fetchLine(dataUrl))
                    .getAsJsonObject()).has(StringTable3.literals[794])) {
                Iterator iterator = root.getAsJsonArray(StringTable3.literals[794]).iterator();

                while (iterator.hasNext()) {
                    JsonElement element = (JsonElement) iterator.next();
                    JsonObject entry = element.getAsJsonObject();
                    RadioStation info = new RadioStation(
                            entry.get(Strings.literals[184]).getAsString(),
                            entry.get(StringTable3.literals[796]).getAsString(),
                            entry.get(StringTable3.literals[795]).getAsString(),
                            entry.get(StringTable3.literals[797]).getAsString(),
                            entry.get(StringTable3.literals[798]).getAsString());
                    servers.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return servers;
    }

    public static SoundOutput getRandom() {
        return random;
    }

    /**
     * This is true only while a Player is installed.
     */
    public static boolean isLoaded() {
        if (loader != null) {
            return true;
        } else {
            return false;
        }
    }

    // Stops a running loader if there is one, otherwise opens the stream on a new thread.
    public static void startLoad(String url) {
        if (loading) {
            return;
        }
        loading = true;
        if (loader != null) {
            loader.close();
            loader = null;
        } else {
            // The session captured here is compared under the class lock, so a reset made while
            // the stream was opening makes this thread close its Player.
            final int id = session;
            (new Thread(() -> {
                try {
                    URL address = new URL(url);
                    InputStream stream = address.openStream();
                    // A new output is created for each stream, and getRandom returns it from then
                    // on.
                    random = new SoundOutput();
                    Player streamLoader = new Player(stream, random);
                    // This lock is shared with reset, so either reset sees the installed loader
                    // and closes it, or this thread sees the changed session.
                    synchronized (RemoteDataLoader.class) {
                        if (id != session) {
                            streamLoader.close();
                            return;
                        }
                        loader = streamLoader;
                    }
                    // play blocks this background thread until the stream ends or the player is
                    // closed.
                    streamLoader.play(2147483647);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A station that fails to open leaves the radio ready for the next one.
                    reset();
                }
            })).start();
        }
    }

    // Returns the first line of the response, or null on failure.
    public static String fetchLine(String s) {
        try {
            URL address = new URL(s);
            URLConnection connection = address.openConnection();
            // The reader is closed on exit. An empty response gives null, because readLine returns
            // null at the end of the stream.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line = reader.readLine();
                return line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void reset() {
        synchronized (RemoteDataLoader.class) {
            // Incrementing the session invalidates any thread that is still opening a stream.
            session++;
            if (loader != null) {
                loader.close();
                loader = null;
            }

            // Clearing the flag lets the next startLoad begin.
            loading = false;
        }
    }
}
