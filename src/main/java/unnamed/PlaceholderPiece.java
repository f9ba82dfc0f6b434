package unnamed;

import java.util.Random;

/**
 * A piece that places nothing: generating it succeeds without touching the world.
 */
public final class PlaceholderPiece extends AbstractTreeFeature {
    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        return true;
    }
}
