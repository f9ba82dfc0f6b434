/*
 * Holds one private MainWindow field, heldItem, and declares no methods.
 */
package unnamed;

public final class ItemHolder {
	
    private MainWindow heldItem;
    
}
