package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One station of the remote station list (RemoteDataLoader.fetchItems): its name, genre, logo, the
 * address of its now-playing document and the address of its stream. The list panel shows title and
 * description, and loads the picture at logoUrl into pendingEntry, dropping the one it replaces.
 */
public final class RadioStation {
    public String name;
    public String title;
    /** The genre: the rows show it under the name and the search matches it. */
    public String genre;
    /** The address of the picture the panel shows. */
    public String logoUrl;
    public String description;
    public String songUrl;
    public String streamUrl;
    public boolean selected;
    public boolean pendingRefresh;
    public ResourceLocation pendingEntry;
    public ResourceLocation replacedEntry;

    public RadioStation(String name, String logoUrl, String genre, String songUrl, String streamUrl) {
        this.name = name;
        this.title = name;
        this.genre = genre;
        this.logoUrl = logoUrl;
        this.description = genre;
        this.songUrl = songUrl;
        this.streamUrl = streamUrl;
    }

    /**
     * Runs on the selector thread when the station is picked: takes the title and the artist of
     * the first song of the now-playing document's playlist as the title and the line under it (a
     * failed read leaves them as they were), then plays the station's stream.
     */
    public final void startPlaying() {
        try (InputStream stream = new URL(this.songUrl).openStream()) {
            JsonObject song = new JsonParser().parse(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray(ClientStrings.stringTable[990]).get(0).getAsJsonObject();
            String title = song.get(ClientStrings.stringTable[991]).getAsString();
            this.description = song.get(ClientStrings.stringTable[992]).getAsString();
            this.title = title;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pendingRefresh = false;
        RemoteDataLoader.startLoad(this.streamUrl);
    }

    /**
     * Stops the station's stream and drops the loaded picture, so the list panel loads it again and
     * frees the old one.
     */
    public final void reset() {
        RemoteDataLoader.reset();
        if (this.pendingEntry != null) {
            this.replacedEntry = this.pendingEntry;
        }
        this.pendingEntry = null;
        this.pendingRefresh = true;
    }
}
