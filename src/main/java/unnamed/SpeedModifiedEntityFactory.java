/*
 * Mover variant with 1.25 times the base speed and half the base height, whose planMove creates an
 * ExperienceBottleEntity at the target's coordinates.
 */
package unnamed;

public final class SpeedModifiedEntityFactory extends AbstractEntityMover {
    @Override
    public final float getSpeed() {
        return super.getSpeed() * 1.25F;
    }

    @Override
    public final float getHeight() {
        return super.getHeight() * 0.5F;
    }

    @Override
    public final ModifiedResult planMove(AbstractWorld world, Point3D target) {
        double startX = target.getX();
        double startY = target.getY();
        double startZ = target.getZ();
        return new ExperienceBottleEntity(world, startX, startY, startZ);
    }
}
