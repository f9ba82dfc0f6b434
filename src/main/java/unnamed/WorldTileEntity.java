package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldTileEntity
{
    private static Logger LOGGER = LogManager.getLogger();
    // Maps a registered name to its tile entity class.
    private static Map nameToClass = new HashMap();
    // Maps a tile entity class to its registered name.
    private static Map classToName = new HashMap();
    /** the instance of the world the tile entity is in. */
    public AbstractWorld world;

    /** the x coordinate of the tile entity */
    public int posX;

    /** the y coordinate of the tile entity */
    public int posY;

    /** the z coordinate of the tile entity */
    public int posZ;
    public boolean dirty;
    private ConditionalAttributeBonus cachedType;
    private SpiderModel model;
    private StateHolder7 stateHolder;

    public Block3 cachedBlock;
    public int cachedLightValue = -1;

    /**
     * Builds a tile entity from a tag by looking up its stored name in the registry. Returns null,
     * with a warning, when the name is unregistered or instantiation fails. Exceptions are
     * printed, not rethrown.
     */
    public static WorldTileEntity createFromNBT(NBTTagCompound par0NBTTagCompound)
    {
        WorldTileEntity tileentity = null;

        try
        {
            final Class oclass = (Class)nameToClass.get(par0NBTTagCompound.getString(Strings.strings[96]));

            if (oclass != null)
            {
                // newInstance needs an accessible no-argument constructor on every registered
                // class.
                tileentity = (WorldTileEntity)oclass.newInstance();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        if (tileentity != null)
        {
            // Coordinates are filled only after construction, so constructors cannot rely on them.
            tileentity.readFromNBT(par0NBTTagCompound);
        }
        else
        {
            LOGGER.warn(StringTable5.strings[958] + par0NBTTagCompound.getString(Strings.strings[96]));
        }

        return tileentity;
    }

    public boolean canPlaceAt(int par1, int par2)
    {
        return false;
    }

    public final double getDistanceSq(double par1, double par3, double par5)
    {
        // The offsets of 0.5 measure from the block centre: at posX 10 and par1 10, d3 is 0.5.
        final double d3 = this.posX + 0.5D - par1;
        final double d4 = this.posY + 0.5D - par3;
        final double d5 = this.posZ + 0.5D - par5;
        return d3 * d3 + d4 * d4 + d5 * d5;
    }

    public Packet2 getUpdatePacket()
    {
        return null;
    }

    public final Block3 getBlock()
    {
        // Once fetched, the block stays cached until invalidateCache; with no world set and no
        // cached block, this throws.
        if (cachedBlock == null)
            cachedBlock = world.getBlock(posX, posY, posZ);

        return cachedBlock;
    }

    public final boolean hasWorld()
    {
        return world != null;
    }

    /**
     * Returns the registry map itself, so changes made through it affect lookups here.
     */
    public static Map getClassToName()
    {
        return classToName;
    }

    /**
     * A duplicate name throws during class initialisation, which makes this class fail to load.
     */
    static
    {
        registerEntity(SlottedTickingNode.class, StringTable5.strings[961]);
        registerEntity(ChestTileEntity.class, StringTable3.literals[672]);
        registerEntity(ProgressBlockEntity.class, StringTable5.strings[962]);
        registerEntity(IntAttribute.class, StringTable5.strings[963]);
        registerEntity(HopperTileEntity.class, StringTable5.strings[964]);
        registerEntity(ChunkDataTag.class, StringTable5.strings[965]);
        registerEntity(SignBlock.class, StringTable5.strings[966]);
        registerEntity(DelegatingComponent.class, StringTable5.strings[967]);
        registerEntity(EntityLiving.class, StringTable5.strings[968]);
        registerEntity(BeaconTileEntity.class, StringTable5.strings[969]);
        registerEntity(DispenserTileEntity.class, StringTable5.strings[970]);
        registerEntity(EnchantTableTileEntity.class, StringTable5.strings[971]);
        registerEntity(WindowState.class, StringTable5.strings[972]);
        registerEntity(RedstoneWireTile.class, StringTable5.strings[973]);
        registerEntity(PistonMovingTileEntity.class, StringTable5.strings[974]);
        registerEntity(SkullTileEntity.class, StringTable5.strings[975]);
        registerEntity(ContainerTileEntity.class, StringTable5.strings[976]);
        registerEntity(FlowerPotTileEntity.class, StringTable5.strings[977]);
        registerEntity(ItemNbtSerializer.class, StringTable5.strings[978]);
        registerEntity(PeriodicUpdater.class, StringTable5.strings[979]);
    }

    /**
     * Gets the world's light value at this tile entity's position, cached.
     */
    public int getLightValue()
    {
        // -1 means not yet fetched, so a light value of -1 from the world would be fetched again
        // on every call.
        if (cachedLightValue == -1)
            cachedLightValue = world.getBlockMetadata(posX, posY, posZ);

        return cachedLightValue;
    }

    /**
     * Returns the world instance where this tile entity is located.
     */
    public final AbstractWorld getWorld()
    {
        return world;
    }

    /**
     * Invalidates the cached block reference and the cached light value.
     */
    public void invalidateCache()
    {
        // Call after the block or light changes at this position so the getters fetch again.
        cachedBlock = null;
        cachedLightValue = -1;
    }

    /**
     * Reads the coordinates of this tile entity from NBT.
     */
    public void readFromNBT(NBTTagCompound par1NBTTagCompound)
    {
        this.posX = par1NBTTagCompound.getInt(Strings.strings[197]);
        this.posY = par1NBTTagCompound.getInt(Strings.strings[198]);
        this.posZ = par1NBTTagCompound.getInt(Strings.strings[199]);
    }

    /**
     * Adds entries describing this tile entity to the given crash report section.
     */
    public final void addCrashInfo(final CrashReportCategory tagCompound)
    {
        tagCompound.addCrashSectionCallable(Strings.strings[920], new TileEntityClassDetail(this));
        // Needs a world unless both caches are already filled.
        CrashReportCategory.addBlockInfo(tagCompound, posX, posY, posZ, getBlock(), getLightValue());
        tagCompound.addCrashSectionCallable(StringTable5.strings[959], new ObjectDescriptionCallable(this));
        tagCompound.addCrashSectionCallable(StringTable5.strings[960], new BitPatternCallable(this));
    }

    public void onLoad() {}

    /**
     * Tell this WorldTileEntity that it has changed.
     */
    public void markDirty()
    {
        dirty = true;
    }

    /**
     * Writes a tile entity to NBT.
     */
    public void updateLighting(NBTTagCompound par1NBTTagCompound)
    {
        // The lookup uses the exact runtime class, so an unregistered subclass throws even if its
        // parent is registered.
        final String s = (String)classToName.get(getClass());

        if (s == null)
        {
            throw new RuntimeException(getClass() + StringTable5.strings[957]);
        }
        else
        {
            par1NBTTagCompound.setString(Strings.strings[96], s);
            // Keep these keys matched with readFromNBT, which reads the same three.
            par1NBTTagCompound.setInteger(Strings.strings[197], posX);
            par1NBTTagCompound.setInteger(Strings.strings[198], posY);
            par1NBTTagCompound.setInteger(Strings.strings[199], posZ);
        }
    }

    /**
     * Refreshes the cached light value, marks the chunk dirty and notifies the world of the block.
     */
    public void updateNeighbors()
    {
        if (world != null)
        {
            // Does nothing without a world; light is refreshed before the chunk and neighbours are
            // notified.
            cachedLightValue = world.getBlockMetadata(posX, posY, posZ);

            if (world.blockExists(this.posX, this.posY, this.posZ))
            {
                world.getChunkAt(this.posX, this.posZ).markDirty();
            }

            // Air is never reported as a block change.
            if (getBlock() != Blocks.AIR)
            {
                world.notifyBlockChange(this.posX, this.posY, this.posZ, getBlock());
            }
        }
    }

    /**
     * Gets the distance from player at which WorldTileEntity is still rendered
     */
    public double renderDistanceSq()
    {
        // 4096 is 64 squared, so this renders up to 64 blocks away.
        return 4096.0D;
    }

    private static void registerEntity(Class par0Class, String par1Str)
    {
        // Only names are checked for duplicates; registering one class under two names overwrites
        // its reverse entry, leaving two names for one class.
        if (nameToClass.containsKey(par1Str))
        {
            throw new IllegalArgumentException(StringTable5.strings[956] + par1Str);
        }
        else
        {
            nameToClass.put(par1Str, par0Class);
            classToName.put(par0Class, par1Str);
        }
    }
}
