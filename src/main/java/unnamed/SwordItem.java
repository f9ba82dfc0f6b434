package unnamed;

/**
 * A sword: one to a stack, made of a tool material whose damage decides which of two swords a
 * mob would rather hold.
 */
public class SwordItem extends Item {
   public ToolMaterial material;

   public SwordItem(ToolMaterial material) {
      this.material = material;
      this.stackLimit = 1;
   }
}
