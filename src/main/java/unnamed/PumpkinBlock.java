/*
 * A block that can only be placed where the current block's material has its powered flag set and
 * the block below is solid. When placed, it stores a 0–3 facing in its metadata from the placer's
 * yaw, and getSubItem uses that facing to choose which face shows the front icon. When added to
 * the world, it checks for two stacked soul sand or an iron T-shape below it. On a match it clears
 * the structure, spawns a mob where the structure stood, and emits particles.
 */
package unnamed;

public final class PumpkinBlock
	extends AbstractSlot
{
	private BlockType flameFactory;
	/**
	 * Chooses which texture suffix register appends for upperIcon.
	 */
	private boolean soulFire;
	private BlockStateValue fireIcon;
	private StructureRoomPiece particleIcon;
	private GameOptions flameIcon;
	private BlockStateValue upperIcon;
	private GrowableIntArray lowerIcon;
	private NamedBytesPacket smokeEmitter;
	
    @Override
    public final boolean canPlaceBlockAt(final AbstractWorld world, final int x, final int y, final int z)
    {
        final Block material;
        // Both conditions must hold; the material test applies to the block currently at the
        // target position, not to the one below.
        if ((material = world.getBlockStateAt(x, y, z).material).powered && AbstractWorld.isBlockSolid(world, x, y - 1, z))
            return true;
        return false;
    }
    
    /**
     * Registers the icon used for the block
     */
    @Override
	public final void register(final KeyedLookup lookup) {
        // upperIcon is the facing texture, fireIcon is used for i values 0 and 1, and icon is the
        // fallback for every other case.
        this.upperIcon = lookup.resolve(String.valueOf(this.getDescriptionId()) + ClientStringTable.strings[334 + 2] + (this.soulFire ? StringTable3.literals[623] : StringTable2.values[874]));
        this.fireIcon = lookup.resolve(String.valueOf(this.getDescriptionId()) + StringTable2.values[800]);
        this.icon = lookup.resolve(String.valueOf(this.getDescriptionId()) + StringTable2.values[799]);
    }
    
    @Override
	public final BlockStateValue getSubItem(final int i, final int j) {
        // i values 0 and 1 always get fireIcon; each metadata 0 to 3 then gets upperIcon on
        // exactly one of i values 2 to 5.
        if (i == 1)
            return this.fireIcon;
        if (i == 0)
            return this.fireIcon;
        if (j == 2 && i == 2)
            return this.upperIcon;
        if (j == 3 && i == 5)
            return this.upperIcon;
        if (j == 0 && i == 3)
            return this.upperIcon;
        if (j == 1 && i == 4)
            return this.upperIcon;
        return this.icon;
    }
    
    @Override
	public final void onBlockPlacedBy(final AbstractWorld world, final int x, final int y, final int z, final LivingEntity entity, final ItemStack stack) {
        // The yaw is turned into quarter turns, offset by 2.5, floored and masked to 0–3. For
        // example, yaw 0 gives 2, 90 gives 3, 180 gives 4 & 3 = 0 and -90 gives 1. Metadata 2 then
        // shows upperIcon at i = 2.
        world.setBlockMetadataWithFlags(x, y, z, MathHelper.floorDouble(entity.rotationYaw * 4.0f / 360.0f + 2.5) & 0x3, 0x2);
    }
    
    /**
     * Called whenever the block is added into the world.
     */
    @Override
	public final void onBlockAdded(final AbstractWorld world, final int x, final int y, final int z) {
        boolean soulSandColumn = false;
        super.onBlockAdded(world, x, y, z);
        if (world.getBlockStateAt(x, y - 1, z) == Blocks.soulSand && world.getBlockStateAt(x, y - 2, z) == Blocks.soulSand) {
            soulSandColumn = true;
        }
        // Only the server side replaces blocks and spawns the entity; both sides emit the
        // particles. The return stops the iron check from running after a soul sand match.
        if (soulSandColumn) {
            if (!world.isRemote) {
                world.setBlockAndMeta(x, y, z, getBlockById(0), 0, 2);
                world.setBlockAndMeta(x, y - 1, z, getBlockById(0), 0, 2);
                world.setBlockAndMeta(x, y - 2, z, getBlockById(0), 0, 2);
                final AggressiveEntity entity = new AggressiveEntity(world);
                // y - 1.95 places the mob's feet near the bottom of the cleared two-block column.
                entity.setLocationAndAngles(x + 0.5, y - 1.95, z + 0.5, 0.0f, 0.0f);
                world.addEntity(entity);
                world.notifyNeighbors(x, y, z, getBlockById(0));
                world.notifyNeighbors(x, y - 1, z, getBlockById(0));
                world.notifyNeighbors(x, y - 2, z, getBlockById(0));
            }
            // PhysicsParticle heights span y-2 to y+0.5.
            for (int n = 0; n < 120; ++n) {
                world.spawnParticle(ClientStrings.stringTable[959], x + world.rand.nextDouble(), y - 2 + world.rand.nextDouble() * 2.5, z + world.rand.nextDouble(), 0.0, 0.0, 0.0);
            }
            return;
        }
        if (world.getBlockStateAt(x, y - 1, z) == Blocks.ironBlock && world.getBlockStateAt(x, y - 2, z) == Blocks.ironBlock) {
            boolean alongX = false;
            boolean alongZ = false;
            // The iron arms must sit on both sides of the middle block at y - 1, either along x or
            // along z; if both are present, the x arms are the ones cleared.
            if (world.getBlockStateAt(x - 1, y - 1, z) == Blocks.ironBlock && world.getBlockStateAt(x + 1, y - 1, z) == Blocks.ironBlock) {
                alongX = true;
            }
            if (world.getBlockStateAt(x, y - 1, z - 1) == Blocks.ironBlock && world.getBlockStateAt(x, y - 1, z + 1) == Blocks.ironBlock) {
                alongZ = true;
            }
            if (alongX || alongZ) {
                world.setBlockAndMeta(x, y, z, getBlockById(0), 0, 2);
                world.setBlockAndMeta(x, y - 1, z, getBlockById(0), 0, 2);
                world.setBlockAndMeta(x, y - 2, z, getBlockById(0), 0, 2);
                if (alongX) {
                    world.setBlockAndMeta(x - 1, y - 1, z, getBlockById(0), 0, 2);
                    world.setBlockAndMeta(x + 1, y - 1, z, getBlockById(0), 0, 2);
                }
                else {
                    world.setBlockAndMeta(x, y - 1, z - 1, getBlockById(0), 0, 2);
                    world.setBlockAndMeta(x, y - 1, z + 1, getBlockById(0), 0, 2);
                }
                final IronGolemEntity mob = new IronGolemEntity(world);
                // Marks the golem as player-created before it is added to the world.
                mob.setPlayerCreated(true);
                mob.setLocationAndAngles(x + 0.5, y - 1.95, z + 0.5, 0.0f, 0.0f);
                world.addEntity(mob);
                for (int n = 0; n < 120; ++n) {
                    // Particle heights span y - 2 to y + 1.9, covering the removed column.
                    world.spawnParticle(ClientStrings.stringTable[956], x + world.rand.nextDouble(), y - 2 + world.rand.nextDouble() * 3.9, z + world.rand.nextDouble(), 0.0, 0.0, 0.0);
                }
                world.notifyNeighbors(x, y, z, getBlockById(0));
                world.notifyNeighbors(x, y - 1, z, getBlockById(0));
                world.notifyNeighbors(x, y - 2, z, getBlockById(0));
                if (alongX) {
                    world.notifyNeighbors(x - 1, y - 1, z, getBlockById(0));
                    world.notifyNeighbors(x + 1, y - 1, z, getBlockById(0));
                }
                else {
                    world.notifyNeighbors(x, y - 1, z - 1, getBlockById(0));
                    world.notifyNeighbors(x, y - 1, z + 1, getBlockById(0));
                }
            }
        }
    }
    
    public PumpkinBlock(final boolean flag) {
        super(Block.clayComponent);
        // Random ticks are turned on for this block, and the flag picks the texture variant used
        // in register.
        this.ticksRandomly = true;
        this.soulFire = flag;
        this.interpolator = EventType.NONE;
    }
}
