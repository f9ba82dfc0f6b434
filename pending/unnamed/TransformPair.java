package unnamed;

public final class TransformPair {

   private LinkPromptScreen prompt;
   private LayerInfo layer;
   private Transform second;
   private NodeEntry node;
   private ShapeData shape;
   private TransformState state;
   private Transform first;


   /**
    * The state is made before the two transforms are stored.
    */
   public TransformPair(Transform first, Transform second) {
      this.state = TransformState.create();
      this.first = first;
      this.second = second;
   }
}
