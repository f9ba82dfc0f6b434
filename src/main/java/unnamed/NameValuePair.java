/*
 * Holds a public name and value, with kind starting as Kind.DEFAULT; the constructor sets only
 * name and value.
 */
package unnamed;

public final class NameValuePair {

    private Object tracker;

    public NameValuePair(String entryName, String entryValue) {
        name = entryName;
        value = entryValue;
    }
    private ContainerWrapper wrapper;
    public String name;
    private SmokeParticle5 particle;
    public Kind kind = (Kind.DEFAULT);
    public String value;
}
