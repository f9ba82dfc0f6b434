package unnamed;

/**
 * When a LocatedBlockState is posted: just before a player's model is drawn, or just after.
 */
public enum RenderPhase {
   RENDER_PRE,
   RENDER_POST;
}
