package unnamed;

public final class ModelPartFactory extends AbstractEntityMover {

    @Override
    public final ModifiedResult planMove(AbstractWorld world, Point3D position) {
        // Coordinates are passed as X, Y, Z, and the arrow gets pickupStatus 1.
        ArrowEntity arrow;
        (arrow = new ArrowEntity(world, position.getX(), position.getY(),
                                         position.getZ())).canBePickedUp = 1;
        return arrow;
    }
}
