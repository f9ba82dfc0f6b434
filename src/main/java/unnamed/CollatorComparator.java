/*
 * Orders Waypoint2 objects by name using a Collator. The result is multiplied by direction, so a
 * direction of -1 reverses the order and 1 keeps it.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

final public class CollatorComparator implements Comparator {

	private Collator collator = null;
	private int direction;

	public final int compare(final Object obj0, final Object obj1) {
		return this.collator.compare(((Waypoint2) obj0).name, ((Waypoint2) obj1).name) * this.direction;
	}

	public CollatorComparator(SortableEntryList list, final Collator collator, final int direction) {
		this.collator = collator;
		this.direction = direction;
	}

}
