package unnamed;

public final class ModelPartFactory extends AbstractEntityMover {

    @Override
    public final ModifiedResult planMove(AbstractWorld world, Point3D position) {
        // Coordinates are passed as Z, Y, X, and the arrow gets pickupStatus 1.
        ArrowEntity arrow;
        (arrow = new ArrowEntity(world, position.getZ(), position.getY(),
                                         position.getX())).canBePickedUp = 1;
        return arrow;
    }
}
