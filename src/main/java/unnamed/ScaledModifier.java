/*
 * Scales the inherited movement values, halving height and raising speed by a quarter; planMove
 * builds a SwarmMob at the point's coordinates from the result of the stored stack's copy().
 */
package unnamed;

public final class ScaledModifier
  extends AbstractEntityMover
{
  private ItemStack context;
  
  public ScaledModifier(DelegatingInteraction interaction, ItemStack stack)
  {
    super();
    this.context = stack;
  }
  
  @Override
  public final float getHeight()
  {
    return super.getHeight() * 0.5F;
  }
  
  @Override
  public final ModifiedResult planMove(AbstractWorld world, Point3D pos)
  {
    return new SwarmMob(world, pos.getX(), pos.getY(), pos.getZ(), this.context.copy());
  }
  
  @Override
  public final float getSpeed()
  {
    // For example, an inherited speed of 0.8 becomes 1.0.
    return super.getSpeed() * 1.25F;
  }
}
