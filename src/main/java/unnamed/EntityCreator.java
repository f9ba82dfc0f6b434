package unnamed;

public final class EntityCreator extends AbstractEntityMover {

    @Override
    public final ModifiedResult planMove(final AbstractWorld world, final Point3D position) {
        // Arguments are passed in z, y, x order.
        return new SpawnerEntity(world, position.getZ(), position.getY(), position.getX());
    }

    public EntityCreator() {
    }
}
