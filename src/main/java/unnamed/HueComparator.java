/*
 * Orders entries by hue, with the order field as a multiplier that flips the direction.
 */
package unnamed;

import java.awt.Color;
import java.util.Comparator;

public final class HueComparator implements Comparator {
	private int order;

	public HueComparator(SortableEntryList list, int order) {
		this.order = order;
	}

	@Override
	public final int compare(Object first, Object second) {
		Waypoint2 left = (Waypoint2) first;
		Waypoint2 right = (Waypoint2) second;
		Waypoint2 entry = left;
		// Channels are floats scaled by 255 before the HSB conversion, and index 0 is hue; for red
		// (1,0,0) against green (0,1,0), hue 0 versus about 0.333 gives -1, so with order -1 the
		// result is 1 and green sorts first.
		return Double.compare(
				Color.RGBtoHSB((int) (entry.red * 255.0F), (int) (entry.green * 255.0F), (int) (entry.blue * 255.0F), null)[0],
				Color.RGBtoHSB((int) (right.red * 255.0F), (int) (right.green * 255.0F), (int) (right.blue * 255.0F), null)[0])
				* this.order;
	}
}
