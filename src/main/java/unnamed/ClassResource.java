/*
 * Holds a class's byte data, a version number and a map of string attributes; getValue looks names
 * up in that map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ClassResource {

    public final String getValue(String name)
    {
        return (attributes.get(name));
    }

    public ClassResource(int version, String className, Map attributes, byte classData[])
    {
        this.attributes = new LinkedHashMap();
        this.version = 0;
        this.data = null;
        // The caller's map replaces the fresh LinkedHashMap, so lookups read the passed map
        // itself, and a null map makes getValue throw.
        this.attributes = attributes;
        this.version = version;
        data = classData;
    }

    private Object owner;
    private SpreadingBlock2 parent;
    private ResourcePack source;
    private String className;
    private Map<String, String> attributes;
    public byte data[];
    public int version;
    private Object group;
}
