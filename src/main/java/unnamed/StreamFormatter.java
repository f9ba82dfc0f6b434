/*
 * Declares state only, with no methods here: a public char, an Appendable, a Position array and a
 * static limit of 200.
 */
package unnamed;

public class StreamFormatter {
   public char output;
   private boolean closed;
   private int count;
   private Position[] buffers;
   private HugeTreeGenerator layout;
   private static int bufferLimit = 200;
   private Object listener;
   public Appendable appendable;
   private ArrayPool pool;
}
