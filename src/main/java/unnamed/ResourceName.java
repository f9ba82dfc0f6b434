/*
 * Wraps a resource name string, stored exactly as passed, next to a public length field.
 */
package unnamed;

public final class ResourceName {
    public int length;
    private RenderSnapshot mode;
    private ConnectedSideBlock2 type;
    private String key;
    public String name;

    public ResourceName(String name) {
        this.name = name;
        name.toLowerCase();
    }
}
