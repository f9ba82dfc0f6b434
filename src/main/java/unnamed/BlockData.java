/*
 * Holds a grid position, a raw byte payload and several private references.
 */
package unnamed;

public final class BlockData {

   private SmokeParticle5 particle;
   private Binding binding;
   private ListScrollState scrollState;
   public int x;
   public int y;
   private StructureHolder structure;
   public byte[] data;
}
