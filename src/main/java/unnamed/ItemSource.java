/*
 * Interface to a list of NamedValue2 entries with indexed access, removal and clearing.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemSource {
    public void clear();
    public void removeAt(int index);
    
    public ArrayList<NamedValue2> getItems();
    public NamedValue2 getItem(int index);
}
