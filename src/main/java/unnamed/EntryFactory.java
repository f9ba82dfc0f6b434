package unnamed;

/**
 * What a dispenser does with a snowball: it throws a ParticleEmitter from its front face.
 */
public final class EntryFactory extends AbstractEntityMover {

    @Override
    public final ModifiedResult planMove(final AbstractWorld world, final Point3D position) {
        // Arguments are passed in x, y, z order, as for the other thrown items.
        return new ParticleEmitter(world, position.getX(), position.getY(), position.getZ());
    }
}
