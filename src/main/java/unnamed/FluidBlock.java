/*
 * A non-opaque, light-emitting block one sixteenth tall with no collision boxes, no drops and
 * render type -1. It sets touching entities on fire, emits particles just above its top surface
 * and draws only its side 0. Unless ticks are disabled, it removes itself as soon as it is added
 * outside dimension 0.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FluidBlock extends BlockPlacer {
    private EnterKeyHider fluidState;
    /**
     * Shared by all instances; while true, onBlockAdded leaves the block in place in every
     * dimension.
     */
    public static boolean disableTicks;
    private PipePacket fluidSettings;
    private ClasspathResourceSource fluidTicker;

    public FluidBlock(Block material) {
        super(material);
        setLightLevel(1.0F);
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final ColorCode getStateForMeta(int i) {
        return ColorCode.colorSlot34;
    }

    @Override
    public final int getRenderType() {
        return -1;
    }

    @Override
    public final void onEntityCollidedWithBlock(AbstractWorld world, int i, int j, int k, Entity entity) {
        // Mounts and riders are skipped, and fire is set only when world.isRemote is false.
        if (entity.ridingEntity == null && entity.riddenBy == null && !world.isRemote) {
            entity.setFire(1);
        }
    }

    /**
     * The empty body adds nothing to list, leaving the block without solid collision.
     */
    @Override
    public final void addCollisionBoxesToList(AbstractWorld world, int i, int j, int k, BoundingBox2 axisalignedbb2, List list, Entity entity) {
    }

    @Override
    public final void register(KeyedLookup milist) {
        icon = milist.resolve(Strings.strings[401]);
    }

    @Override
    public final WorldTileEntity resolve(int i) {
        return new WindowState();
    }

    @Override
    public final Item getItem(AbstractWorld world, int i, int j, int k) {
        return Item.fromId(0);
    }

    @Override
    public final int quantityDropped(Random random) {
        return 0;
    }

    /**
     * Draws only side 0, and only if the parent class also draws it.
     */
    @Override
    public final boolean shouldSideBeRendered(BlockAccess iblockaccess, int i, int j, int k, int l) {
        if (l == 0 && super.shouldSideBeRendered(iblockaccess, i, j, k, l)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        // Particles start at a random x and z inside the block and 0.8 above its base, well above
        // the 0.0625 top of its bounds.
        double particleX = x + random.nextFloat();
        double particleY = y + 0.8F;
        double particleZ = z + random.nextFloat();
        world.spawnParticle(Strings.strings[989], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess world, int i, int j, int k) {
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
    }

    /**
     * Removes the block only when ticks are not globally disabled and the world is not dimension
     * 0.
     */
    @Override
    public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
        // For example, with disableTicks false, adding the block in dimension 1 clears it at once,
        // while in dimension 0 it stays.
        if (!disableTicks && world.worldSettings.dimensionId != 0) {
            world.setBlockToAir(x, y, z);
        }
    }
}
