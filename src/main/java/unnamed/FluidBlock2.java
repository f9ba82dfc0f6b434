package unnamed;

/**
 * A sword: one to a stack, made of a tool material whose damage decides which of two swords a
 * mob would rather hold.
 */
public class FluidBlock2 extends Projectile {
   public ToolMaterial material;

   public FluidBlock2(ToolMaterial material) {
      this.material = material;
      this.stackLimit = 1;
   }
}
