package unnamed;

/**
 * What the client's screens draw their text with.
 */
public class RenderContext {
   public FontRenderer2 textRenderer;

   public RenderContext(FontRenderer2 textRenderer) {
      this.textRenderer = textRenderer;
   }
}
