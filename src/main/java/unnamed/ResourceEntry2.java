/*
 * A plain holder that pairs a string key and value with a node list, a count and a page.
 */
package unnamed;

public class ResourceEntry2 {

    public String key;
    public String value;
    public FluentNodeList nodes;
    public TextCount count;
    public ProfilePage page;
}
