package unnamed;

import java.util.Hashtable;

public final class InheritableHashtableLocal
        extends InheritableThreadLocal {
    // Each child thread starts with its own copy of the parent's table.
    @Override
    public final Object childValue(final Object parent) {
        Hashtable hashtable;
        // A null parent value stays null; otherwise the table is cloned.
        return (hashtable = (Hashtable) parent) != null ? hashtable.clone() : null;
    }
}
