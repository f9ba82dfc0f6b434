package unnamed;

/**
 * What the client's screens draw their text with.
 */
public class RenderContext {
   public TrueTypeFontRenderer textRenderer;

   public RenderContext(TrueTypeFontRenderer textRenderer) {
      this.textRenderer = textRenderer;
   }
}
