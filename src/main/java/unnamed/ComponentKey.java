/*
 * Serializable object holding references to several collaborators and a list, plus three static
 * strings taken from fixed positions in string tables when the class is initialized.
 */
package unnamed;
import java.io.Serializable;

import java.util.List;

public final class ComponentKey implements Serializable
{
    /**
     * Static, so the lookup runs once per class load and every instance shares the text.
     */
    private static String labelText = ClientStringTable.strings[763];
    private NodeOrderComparator nodeOrder;
    private static String tooltipText = ClientStringTable.strings[764];
    private static String caption = StringTable2.strings[56];
    private AbstractTargetSeeker seeker;
    private StructurePieces pieces;
    private String bottom;
    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -2849567615646933777L;
    private WrappedException error;
    private List<Serializable> cooldownOwner;
    private MBeanInfoHolder cloudTexture;
    private ZoomLayer binding;
    
    @Override
    public final String toString() {
        final ComponentKey key = this;
        throw null;
    }
    
    @Override
    public final int hashCode() {
        throw null;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Identity is checked first. Null and any object that is not a Serializable compare unequal
        // before the other object is examined.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Serializable)) {
            return false;
        }
        final Serializable other = (Serializable) o;
        throw null;
    }
}
