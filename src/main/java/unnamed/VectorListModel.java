/*
 * Exposes a private Vector as a Swing list model; both size and element lookup read the Vector
 * directly.
 */
package unnamed;

import java.util.Vector;

import javax.swing.AbstractListModel;

public final class VectorListModel extends AbstractListModel {

    private Vector items = new Vector();

    @Override
    public final int getSize() {
        return items.size();
    }
    
    @Override
    public final Object getElementAt(int index) {
        return items.elementAt(index);
    }
    
}
