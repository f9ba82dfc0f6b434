/*
 * Pairs two arbitrary objects with a TransformState that is created anew for each instance through
 * TransformState.create().
 */
package unnamed;

public final class TransformPair {

   private LinkPromptScreen prompt;
   private TransformPair layer;
   private Object second;
   private Object node;
   private Object shape;
   private TransformState state;
   private Object first;


   public TransformPair(Object first, Object second) {
      this.state = TransformState.create();
      this.first = first;
      this.second = second;
   }
}
