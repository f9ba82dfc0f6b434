package unnamed;

import java.io.Serializable;

/**
 * The base of a logger that has a name.
 */
public abstract class NamedObject implements Serializable {
    public String name;

    public String getName3() {
        return this.name;
    }
}
