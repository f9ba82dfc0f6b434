/*
 * Declares a titled container of Waypoint2 items that can be opened and closed, indexed, cleared
 * and refreshed.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemContainer2 {
    void clearAll();

    ArrayList<Waypoint2> getItems();

    void setIndex(int i);

    void refresh();

    String getTitle();

    void open();

    void close();

    void removeItem(Waypoint2 waypoint);

    void addItem(Waypoint2 waypoint);

    void reset();
}
