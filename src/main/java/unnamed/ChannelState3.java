/*
 * Holds a public width and an enabled flag, both set once by the constructor; the other private
 * fields are never assigned here.
 */
package unnamed;

public class ChannelState3 extends StructureHolder {
   private AbstractArgumentParser shape;
   public int width;
   private SlotBuffer modelRef;
   public boolean enabled;
   private ResourceLocator material;
   private TranslationMap tint;

   public ChannelState3(final int width, final boolean enabled) {
      this.width = width;
      this.enabled = enabled;
   }
}
