package unnamed;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * One entry of the remote station list: its name, title, address, description and the address of
 * its picture. The list panel loads the picture into pendingEntry and drops the one it replaces.
 */
public final class ServerInfo {
    public String name;
    public String title;
    public String url;
    public String version;
    public String description;
    public boolean selected;
    public boolean pendingRefresh;
    public ResourceLocation pendingEntry;
    public ResourceLocation replacedEntry;

    public ServerInfo(String name, String title, String url, String version, String description) {
        this.name = name;
        this.title = title;
        this.url = url;
        this.version = version;
        this.description = description;
    }

    /**
     * Reads the XML document at url and takes the text of its first title element as the title.
     * A failed read leaves every field as it was.
     */
    public final void parseXml() {
        try (InputStream stream = new URL(this.url).openStream()) {
            NodeList titles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("title");
            if (titles.getLength() > 0) {
                this.title = titles.item(0).getTextContent().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pendingRefresh = false;
    }

    /**
     * Drops the loaded picture so the list panel loads it again and frees the old one.
     */
    public final void reset() {
        if (this.pendingEntry != null) {
            this.replacedEntry = this.pendingEntry;
        }
        this.pendingEntry = null;
        this.pendingRefresh = true;
    }
}
