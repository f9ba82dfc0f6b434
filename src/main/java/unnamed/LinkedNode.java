/*
 * Models a thin block whose shape depends on which of its four horizontal neighbours it connects
 * to, as decided by canConnectTo. Collision adds one box per axis and selection uses a single box;
 * both read the same neighbours in the same order. Two icons are resolved at registration.
 * Rendering uses one of two render types depending on material, and the item drop depends on a
 * constructor flag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LinkedNode extends Block3 {
    private EnvironmentInfo gameModeButton;
    private ScaledModel     scaledModel;
    private String          iconName;
    public BlockStateValue    sharedStartState;
    private boolean         cloudListId;
    private EnumOrdinalMap11 ordinalMap;
    private OptionsPanel    optionsPanel;
    private String          edgeIconName;
    
    @Override
    public final boolean shouldSideBeRendered(BlockAccess blockAccess, int x, int y, int z, int meta) {
        return blockAccess.getBlockStateAt(x, y, z) != this && super.shouldSideBeRendered(blockAccess, x, y, z, meta);
    }
    
    @Override
    public void register(final KeyedLookup lookup) {
        // Both icon names come from the constructor. getInvertedColor returns sharedStartState, so
        // it yields the resolved edge icon only after this method has run.
        this.icon = lookup.resolve(this.iconName);
        this.sharedStartState  = lookup.resolve(this.edgeIconName);
    }

    /**
     * The icon of the pane's edge for a side and metadata; the plain pane has one for all.
     */
    public BlockStateValue getInvertedColor(int side, int meta) {
        // Side and meta are ignored, so every face and metadata value gets the same edge icon.
        return this.sharedStartState;
    }
    
    @Override
    public final boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public final ItemStack createStackedBlock(final int meta) {
        // The stack holds one item and keeps the given meta, so the variant survives.
        return new ItemStack(Item.fromSource(this), 1, meta);
    }
    
    /**
     * The two names are kept only for register to resolve later; the flag controls getItemDropped.
     */
    public LinkedNode(final String iconName, final String edgeIconName, final Block material, final boolean cloudListId) {
        super(material);
        this.edgeIconName    = edgeIconName;
        this.cloudListId = cloudListId;
        this.iconName     = iconName;
        this.stepSound   = soundTypeGlass;
    }
    
    @Override
    public final int getRenderType() {
        // Render type 41 is used only when the material is exactly Block.wireComponent; any other
        // material gets 18.
        return (this.material == Block.wireComponent) ? 41 : 18;
    }
    
    @Override
    public final void setBlockBoundsForItemRender() {
        // Item rendering uses a full unit cube rather than the thin shapes computed from
        // neighbours.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    @Override
    public final boolean isFullCube() {
        return false;
    }
    
    @Override
    public final void addCollisionBoxesToList(
        final AbstractWorld world,
        final int x, final int y, final int z,
        final BoundingBox2 bounds,
        final List boxes,
        final Entity entity
    ) {
        // The neighbours checked are north at z-1, south at z+1, west at x-1 and east at x+1.
        final boolean north = this.canConnectTo(world.getBlockStateAt(x, y, z - 1));
        final boolean south = this.canConnectTo(world.getBlockStateAt(x, y, z + 1));
        final boolean west  = this.canConnectTo(world.getBlockStateAt(x - 1, y, z));
        final boolean east  = this.canConnectTo(world.getBlockStateAt(x + 1, y, z));
        // The X-axis strip is 0.125 thick in Z. It spans the full width when both west and east
        // connect, or when nothing connects, so an isolated block gets a cross from both strips.
        // With only west connected it spans x 0 to 0.5. With neither west nor east but some other
        // side connected, no X-axis box is added.
        if (west && east || (!west && !east && !north && !south)) {
            this.setBlockBounds(0.0f, 0.0f, 0.4375f, 1.0f, 1.0f, 0.5625f);
            super.addCollisionBoxesToList(world, x, y, z, bounds, boxes, entity);
        }
        else if (west && !east) {
            this.setBlockBounds(0.0f, 0.0f, 0.4375f, 0.5f, 1.0f, 0.5625f);
            super.addCollisionBoxesToList(world, x, y, z, bounds, boxes, entity);
        }
        else if (!west && east) {
            this.setBlockBounds(0.5f, 0.0f, 0.4375f, 1.0f, 1.0f, 0.5625f);
            super.addCollisionBoxesToList(world, x, y, z, bounds, boxes, entity);
        }
        // The Z-axis strip mirrors the X-axis one. It is tested separately, so a north-east corner
        // adds two half strips. The bounds are left as whichever box was set last.
        if (north && south || (!west && !east && !north && !south)) {
            this.setBlockBounds(0.4375f, 0.0f, 0.0f, 0.5625f, 1.0f, 1.0f);
            super.addCollisionBoxesToList(world, x, y, z, bounds, boxes, entity);
        }
        else if (north && !south) {
            this.setBlockBounds(0.4375f, 0.0f, 0.0f, 0.5625f, 1.0f, 0.5f);
            super.addCollisionBoxesToList(world, x, y, z, bounds, boxes, entity);
        }
        else if (!north && south) {
            this.setBlockBounds(0.4375f, 0.0f, 0.5f, 0.5625f, 1.0f, 1.0f);
            super.addCollisionBoxesToList(world, x, y, z, bounds, boxes, entity);
        }
    }
    
    @Override
    public final void setBlockBoundsBasedOnState(final BlockAccess blockAccess, final int x, final int y, final int z) {
        // The bounds start as the central 0.4375 to 0.5625 post and are widened per axis. For
        // example, with only east connected, X becomes 0.4375 to 1.0 and Z stays 0.4375 to 0.5625.
        // A corner such as north plus east gives one box covering both arms.
        float minX = 0.4375f;
        float maxX = 0.5625f;
        float minZ = 0.4375f;
        float maxZ = 0.5625f;
        final boolean north = this.canConnectTo(blockAccess.getBlockStateAt(x, y, z - 1));
        final boolean south = this.canConnectTo(blockAccess.getBlockStateAt(x, y, z + 1));
        final boolean west  = this.canConnectTo(blockAccess.getBlockStateAt(x - 1, y, z));
        final boolean east  = this.canConnectTo(blockAccess.getBlockStateAt(x + 1, y, z));
        if (west && east || (!west && !east && !north && !south)) {
            minX = 0.0f;
            maxX = 1.0f;
        }
        else if (west && !east) {
            minX = 0.0f;
        }
        else if (!west && east) {
            maxX = 1.0f;
        }
        if (north && south || (!west && !east && !north && !south)) {
            minZ = 0.0f;
            maxZ = 1.0f;
        }
        else if (north && !south) {
            minZ = 0.0f;
        }
        else if (!north && south) {
            maxZ = 1.0f;
        }
        this.setBlockBounds(minX, 0.0f, minZ, maxX, 1.0f, maxZ);
    }
    
    // Connects to flagged blocks, itself, a few fixed blocks and any other block of this kind
    public final boolean canConnectTo(final Block3 block) {
        // The opaque field is read first, so a null block throws before the other checks.
        return block.opaque || block == this || block == Blocks.glassPane || block == Blocks.ironBars || block == Blocks.barrier || block instanceof LinkedNode;
    }
    
    @Override
    public final boolean hasTileEntity() {
        return true;
    }
    
    @Override
    public final Item getItemDropped(final int n, final Random random, final int n2) {
        // When the constructor flag is false, null is returned, so there is no item drop.
        return this.cloudListId ? super.getItemDropped(n, random, n2) : null;
    }
}
