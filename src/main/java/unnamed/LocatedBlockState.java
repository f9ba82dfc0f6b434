package unnamed;

/**
 * Posted on the event bus just before (RENDER_PRE) and just after (RENDER_POST) a player's model is
 * drawn, so listeners can pose or add to it.
 */
public class LocatedBlockState extends StructureHolder {
   public RenderPhase phase;
   public AbstractSkinPlayer player;
   public ModelPart2 model;
   /** The scale the model is drawn at. */
   public float scale;

   public LocatedBlockState(RenderPhase phase, AbstractSkinPlayer player, ModelPart2 model, float scale) {
      this.phase = phase;
      this.player = player;
      this.model = model;
      this.scale = scale;
   }
}
