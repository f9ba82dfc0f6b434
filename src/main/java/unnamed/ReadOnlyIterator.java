/*
 * Base for item cursors whose remove always throws UnsupportedOperationException.
 */
package unnamed;
import java.util.Iterator;

public abstract class ReadOnlyIterator implements ItemCursor {
   private StatusFormatter statusFormatter;
   private OwnableMob ownable;
   private AbstractSource source;
   private Object actionMap;

   @Override
   public void remove() {
      throw new UnsupportedOperationException();
   }
}
