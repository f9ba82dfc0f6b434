/*
 * Turns a block into a moving entity. Each server tick applies gravity and drag. On the first tick
 * it clears the block's original cell. When it lands, it either puts the block back, merging any
 * stored tile data into the new tile entity, or drops it as an item. fall() hurts entities in its
 * box and can raise the damage stage kept in the variant. The NBT read and write methods save and
 * restore the same fields. The world-only constructor leaves block null, so readEntityFromNBT must
 * run before onUpdate dereferences it.
 */
package unnamed;
import java.util.AbstractList;

import java.util.ArrayList;
import java.util.Iterator;

public class FallingBlock extends Entity
{
    public Block3 block;
    /**
     * Within this code, the low two bits hold an orientation and the higher bits a damage stage
     * that fall() increments.
     */
    public int variant;
    /**
     * Goes up by one on every tick, on the ground or not. It is saved as a single byte, so a count
     * of 300 reloads as 44.
     */
    private int groundTime;
    public boolean isActive;
    /**
     * Damage dealt per whole block of fall distance, before the maxAge cap is applied.
     */
    private float damage = 2.0F;
    /**
     * Caps the damage that fall() deals to each entity.
     */
    private int maxAge = 40;
    private Token2 soundEvent;
    private Object hitSound;
    /**
     * Once set, landing neither places the block nor drops it as an item.
     */
    private boolean stuck;
    /**
     * Decides whether an item drops when the block cannot be placed or the entity times out.
     */
    private boolean canPickUp = true;
    /**
     * Extra tile data layered onto the tile entity at the spot where the block is placed again.
     */
    private NBTTagCompound storedItem;
    private AbstractList state;
    private NodeOrderComparator nodeComparator;

    public FallingBlock(AbstractWorld par1World)
    {
        super(par1World);
    }

    public FallingBlock(AbstractWorld par1World, double par2, double par4, double par6, Block3 par8Block)
    {
        this(par1World, par2, par4, par6, par8Block, 0);
    }

    /**
     * The previous position is set to the spawn point so the first tick starts with no apparent
     * movement.
     */
    public FallingBlock(AbstractWorld par1World, double par2, double par4, double par6, Block3 par8Block, int par9)
    {
        super(par1World);
        this.block = par8Block;
        this.variant = par9;
        this.preventEntitySpawning = true;
        this.setSize(0.98F, 0.98F);
        this.yOffset = this.height / 2.0F;
        this.setPosition(par2, par4, par6);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = par2;
        this.prevPosY = par4;
        this.prevPosZ = par6;
    }

    @Override
    public final boolean canTriggerWalking()
    {
        return false;
    }

    @Override
    public final void entityInit() {}

    @Override
    public final boolean canBeCollidedWith()
    {
        return !this.noClip;
    }

    @Override
    public final void onUpdate()
    {
        // A block of hollowComponent material never falls; readEntityFromNBT swaps such blocks for
        // air.
        if (this.block.material != Block.hollowComponent)
        {
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            ++this.groundTime;
            // From rest, motionY becomes -0.04 and the entity moves by that amount; drag then
            // leaves -0.0392 for the next tick.
            this.motionY -= 0.03999999910593033D;
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.9800000190734863D;
            this.motionY *= 0.9800000190734863D;
            this.motionZ *= 0.9800000190734863D;

            // Everything else here, including placing blocks and dropping items, runs only on the
            // server.
            if (this.world.isRemote)
            {
                ;
            }
            else
            {
                int i = MathHelper.floorDouble(this.posX);
                int j = MathHelper.floorDouble(this.posY);
                int k = MathHelper.floorDouble(this.posZ);

                // On the first tick the cell must still hold this block, otherwise the entity
                // dies. If it does, the cell is cleared so the entity does not sit on top of its
                // own source.
                if (this.groundTime == 1)
                {
                    if (this.world.getBlockStateAt(i, j, k) != this.block)
                    {
                        this.setDead();
                        return;
                    }

                    this.world.setBlockToAir(i, j, k);
                }

                // On the ground, horizontal speed is cut by 30% and vertical speed bounces back at
                // half strength.
                if (this.onGround)
                {
                    this.motionX *= 0.699999988079071D;
                    this.motionZ *= 0.699999988079071D;
                    this.motionY *= -0.5D;

                    if (this.world.getBlockStateAt(i, j, k) != Blocks.solidBlock)
                    {
                        this.setDead();

                        // Placement needs the block not stuck, the spot allowed, the cell below
                        // not replaceable, and setBlockAndMeta to succeed, in that order; the
                        // later checks are skipped once one fails.
                        if (!this.stuck
                                && this.world.canBlockBePlaced(this.block, i, j, k, true, 1, null, null)
                                && !TunnelBlock.isBlockReplaceable(this.world, i, j - 1, k)
                                && this.world.setBlockAndMeta(i, j, k, this.block, this.variant, 3))
                        {
                            if (this.block instanceof TunnelBlock)
                            {
                                ((TunnelBlock)this.block).onEndFalling(this.world, i, j, k);
                            }

                            // The tag first goes to tileEntity.updateLighting. The stored keys are
                            // then copied over it, except the three excluded ones, and the result
                            // is read back into the tile entity.
                            if (this.storedItem != null && this.block instanceof Resolver)
                            {
                                WorldTileEntity tileEntity = this.world.getTileEntity(i, j, k);

                                if (tileEntity != null)
                                {
                                    NBTTagCompound tag = new NBTTagCompound();
                                    tileEntity.updateLighting(tag);
                                    Iterator iterator = this.storedItem.keySet().iterator();

                                    // copy the stored data onto the placed tile entity, except the excluded keys
                                    while (iterator.hasNext())
                                    {
                                        String key = (String)iterator.next();
                                        Packet6 value = this.storedItem.get(key);

                                        if (!key.equals(Strings.strings[197]) && !key.equals(Strings.strings[198]) && !key.equals(Strings.strings[199]))
                                        {
                                            tag.put(key, value.copy());
                                        }
                                    }

                                    tileEntity.readFromNBT(tag);
                                    tileEntity.markDirty();
                                }
                            }
                        }
                        else if (this.canPickUp && !this.stuck)
                        {
                            this.entityDropItem(new ItemStack(this.block, 1, this.block.damageDropped(this.variant)), 0.0F);
                        }
                    }
                }
                else if (this.groundTime > 100 && !this.world.isRemote && (j <= 0 || j > 256) || this.groundTime > 600)
                {
                    if (this.canPickUp)
                    {
                        this.entityDropItem(new ItemStack(this.block, 1, this.block.damageDropped(this.variant)), 0.0F);
                    }

                    this.setDead();
                }
            }
        }
        else
        {
            this.setDead();
        }
    }

    @Override
    public final void fall(float distance)
    {
        // Only active entities deal damage on landing.
        if (this.isActive)
        {
            // A distance of 3.5 gives ceil(2.5)=3. With the default damage of 2 each entity takes
            // min(floor(6), 40) = 6.
            int fallDamage = MathHelper.ceilFloat(distance - 1.0F);

            if (fallDamage > 0)
            {
                ArrayList entities = new ArrayList(this.world.getEntitiesInBox(this, this.boundingBox, null));
                boolean isTnt = this.block == Blocks.anvil;
                DamageSource source = isTnt ? DamageSource.CONST_SOURCE : DamageSource.PLAIN_EXPRESSION;
                Iterator iterator = entities.iterator();

                while (iterator.hasNext())
                {
                    Entity entity = (Entity)iterator.next();
                    entity.attackEntityFrom(source, Math.min(MathHelper.floorFloat((float)fallDamage * this.damage), this.maxAge));
                }

                // The chance is 0.05 plus 0.05 for each damage point, so 3 damage gives a 0.2
                // chance.
                if (isTnt && RandomSource.nextFloat() < 0.05000000074505806D + (double)fallDamage * 0.05D)
                {
                    // the bits above the lowest two count the damage stage
                    int damageStage = this.variant >> 2;
                    // Variant 5 has stage 1 and orientation 1 and becomes 1 | 2<<2 = 9. A block
                    // already at stage 2 becomes stuck instead.
                    int orientation = this.variant & 3;
                    ++damageStage;

                    if (damageStage > 2)
                    {
                        this.stuck = true;
                    }
                    else
                    {
                        this.variant = orientation | damageStage << 2;
                    }
                }
            }
        }
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound var1)
    {
        // The int id key is preferred. Otherwise the byte id is read and masked to 0..255.
        if (var1.hasKeyOfType(StringTable4.constants[245], 99))
        {
            this.block = Block3.getBlockById(var1.getInt(StringTable4.constants[245]));
        }
        else
        {
            this.block = Block3.getBlockById(var1.getByte(StringTable4.constants[244]) & 255);
        }

        // Masking with 255 reads each stored byte as unsigned.
        this.variant = var1.getByte(StringTable5.strings[192]) & 255;
        this.groundTime = var1.getByte(Strings.strings[301]) & 255;

        // Without this key, only an anvil becomes active, and it keeps the default damage 2 and cap 40.
        if (var1.hasKeyOfType(StringTable4.constants[247], 99))
        {
            this.isActive = var1.getBoolean(StringTable4.constants[247]);
            this.damage = var1.getFloat(StringTable4.constants[248]);
            this.maxAge = var1.getInt(StringTable4.constants[249]);
        }
        else if (this.block == Blocks.anvil)
        {
            this.isActive = true;
        }

        // If this key is absent, canPickUp keeps its default of true.
        if (var1.hasKeyOfType(StringTable4.constants[246], 99))
        {
            this.canPickUp = var1.getBoolean(StringTable4.constants[246]);
        }

        if (var1.hasKeyOfType(StringTable4.constants[250], 10))
        {
            this.storedItem = var1.getCompound(StringTable4.constants[250]);
        }

        if (this.block.material == Block.hollowComponent)
        {
            this.block = Blocks.airBlock;
        }
    }

    @Override
    public final void addEntityCrashInfo(CrashReportCategory var1)
    {
        super.addEntityCrashInfo(var1);
        // Adds the block id and the variant to the crash report.
        var1.addCrashSection(StringTable4.constants[251], Integer.valueOf(Block3.getIdFromBlock(this.block)));
        var1.addCrashSection(StringTable4.constants[252], Integer.valueOf(this.variant));
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound var1)
    {
        // The id is written both as a byte and as an int. readEntityFromNBT uses the int whenever
        // it is present.
        var1.setByte(StringTable4.constants[244], (byte)Block3.getIdFromBlock(this.block));
        var1.setInteger(StringTable4.constants[245], Block3.getIdFromBlock(this.block));
        var1.setByte(StringTable5.strings[192], (byte)this.variant);
        var1.setByte(Strings.strings[301], (byte)this.groundTime);
        var1.setBoolean(StringTable4.constants[246], this.canPickUp);
        var1.setBoolean(StringTable4.constants[247], this.isActive);
        var1.setFloat(StringTable4.constants[248], this.damage);
        var1.setInteger(StringTable4.constants[249], this.maxAge);

        // The stored tag is written only when there is one, so a reload leaves storedItem null.
        if (this.storedItem != null)
        {
            var1.put(StringTable4.constants[250], this.storedItem);
        }
    }

    @Override
    public final float getShadowSize()
    {
        return 0.0F;
    }

    @Override
    public final boolean canRenderOnFire()
    {
        return false;
    }
}
