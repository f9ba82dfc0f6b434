/*
 * Keeps a caller-supplied collection in the public items field.
 */
package unnamed;

import java.util.Collection;

public class CollectionHolder implements PanelListener {
    private AttackBehavior attackBehavior;
    private MathHelper movementHelper;
    private Object thermometer;
    private TableEntry tableEntry;
    public Collection items;
    private ValueHolder4 holder;

    /**
     * Stores the given reference as is, without copying; every other field stays unassigned.
     */
    public CollectionHolder(final Collection collection) {
		super();
		this.items = collection;
	}
}
