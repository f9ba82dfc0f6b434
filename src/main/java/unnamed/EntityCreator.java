package unnamed;

public final class EntityCreator extends AbstractEntityMover {

    @Override
    public final ModifiedResult planMove(final AbstractWorld world, final Point3D position) {
        // Arguments are passed in x, y, z order.
        return new SpawnerEntity(world, position.getX(), position.getY(), position.getZ());
    }

    public EntityCreator() {
    }
}
