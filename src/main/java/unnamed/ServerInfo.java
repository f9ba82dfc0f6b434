package unnamed;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * One station of the remote station list (RemoteDataLoader.fetchItems): its name, genre, logo, the
 * address of its now-playing document and the address of its stream. The list panel shows title and
 * description, and loads the picture at version into pendingEntry, dropping the one it replaces.
 */
public final class ServerInfo {
    public String name;
    public String title;
    /** The genre: the rows show it under the name and the search matches it. */
    public String url;
    /** The address of the picture the panel shows. */
    public String version;
    public String description;
    public String songUrl;
    public String streamUrl;
    public boolean selected;
    public boolean pendingRefresh;
    public ResourceLocation pendingEntry;
    public ResourceLocation replacedEntry;

    public ServerInfo(String name, String logoUrl, String genre, String songUrl, String streamUrl) {
        this.name = name;
        this.title = name;
        this.url = genre;
        this.version = logoUrl;
        this.description = genre;
        this.songUrl = songUrl;
        this.streamUrl = streamUrl;
    }

    /**
     * Runs on the selector thread when the station is picked: takes the text of the first title
     * element of the now-playing document as the title (a failed read leaves it as it was), then
     * plays the station's stream.
     */
    public final void parseXml() {
        try (InputStream stream = new URL(this.songUrl).openStream()) {
            NodeList titles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("title");
            if (titles.getLength() > 0) {
                this.title = titles.item(0).getTextContent().trim();
            }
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
