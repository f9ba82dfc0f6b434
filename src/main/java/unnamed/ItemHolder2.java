package unnamed;
import java.awt.Dialog;

/**
 * Holds one Dialog reference and has no methods.
 */
public final class ItemHolder2 
{
   private Dialog item;
}
