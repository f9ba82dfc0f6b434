package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class SpawnEggItem extends Item
{
    private BlockStateValue valueProvider;

    public SpawnEggItem()
    {
        visible = true;
        parent = EventType.ROOT;
    }

    @Override
    public final String describe(ItemStack i)
    {
        String s = (Strings.strings[3] + TextFormatter.format(getDescription() + ClientStrings.stringTable[874])).trim();
        ItemStack i1 = i;
        String s1;
        if ((s1 = EntityRegistry.getNameById(i.itemDamage)) != null)
            s = s + Strings.strings[113] + TextFormatter.format(LiteralStrings.strings[846] + s1 + ClientStrings.stringTable[874]);
        return s;
    }

    @Override
    public final boolean canSneak()
    {
        return true;
    }

    @Override
    public final ItemStack resolve(ItemStack i, AbstractWorld i1, AbstractCombatEntity ii)
    {
        // Spawning happens only when the world is not remote. The stack is returned either way.
        if (!i1.isRemote)
        {
            HitResult iii;
            if ((iii = traceLook(i1, ii, true)) == null)
                return i;
            if (iii.mode == HitType.BLOCK)
            {
                int xx = iii.left;
                int yy = iii.right;
                int zz = iii.top;
                if (!i1.canPlaceEntity(ii, xx, yy, zz))
                    return i;
                if (!ii.canMountEntity(i))
                    return i;
                // An entity spawns only when the targeted block is a FluidBlock. It is placed at
                // the integer block corner, without the 0.5 centring.
                if (i1.getBlockStateAt(xx, yy, zz) instanceof FluidBlock)
                {
                    ItemStack i2 = i;
                    Entity iii1;
                    if ((iii1 = spawnEntity(i1, i.itemDamage, xx, yy, zz)) != null)
                    {
                        if ((iii1 instanceof LivingEntity) && i.hasDisplayName())
                            ((CreatureEntity2)iii1).setCustomNameTag(i.getDisplayName());
                        // The stack shrinks only when the spawn succeeded and the player is not in creative.
                        if (!ii.abilities.creative)
                            i.count--;
                    }
                }
            }
        }
        return i;
    }

    @Override
    public final boolean checkSweep(ItemStack i, AbstractCombatEntity ii, AbstractWorld i1, int xx, int yy, 
            int zz, int flag, float f, float f1, float f2)
    {
        if (!i1.isRemote)
        {
            Block3 iii = i1.getBlockStateAt(xx, yy, zz);
            // The spawn uses the neighbour on the clicked face, not the clicked block.
            int i2 = xx + DirectionOffsets.xOffsets[flag];
            int i3 = yy + DirectionOffsets.yOffsets[flag];
            int i4 = zz + DirectionOffsets.zOffsets[flag];
            double d = 0.0D;
            // Clicking face 1 of a block with render type 11 raises the spawn by half a block.
            if (flag == 1 && iii.getRenderType() == 11)
                d = 0.5D;
            ItemStack i5 = i;
            Entity iii1;
            // Adding 0.5 centres the spawn in the block. For example, block x 10 spawns at 10.5.
            if ((iii1 = spawnEntity(i1, i.itemDamage, (double)i2 + 0.5D, (double)i3 + d, (double)i4 + 0.5D)) != null)
            {
                if ((iii1 instanceof LivingEntity) && i.hasDisplayName())
                    ((CreatureEntity2)iii1).setCustomNameTag(i.getDisplayName());
                if (!ii.abilities.creative)
                    i.count--;
            }
        }
        // This returns true even on remote worlds or when nothing spawned.
        return true;
    }

    @Override
    public final void applyUpdate(KeyedLookup iii)
    {
        super.applyUpdate(iii);
        valueProvider = iii.resolve(getKey() + StringTable3.literals[877]);
    }

    @Override
    public final int getColor(ItemStack i, int j)
    {
        HashMap hashmap = EntityRegistry.eggs;
        ItemStack i1 = i;
        Size3 illl;
        // BlockStateValue 0 takes height and every other layer takes depth. Unregistered ids are drawn white
        // (0xffffff).
        if ((illl = (Size3)hashmap.get(i.itemDamage)) != null)
            if (j == 0)
                return illl.height;
            else
                return illl.depth;
        else
            return 0xffffff;
    }

    public static Entity spawnEntity(AbstractWorld i, int j, double d, double d1, double d2)
    {
        // Unknown ids return null before any entity is created.
        if (!EntityRegistry.eggs.containsKey(Integer.valueOf(j)))
            return null;
        Entity iii = null;
        // This loop body runs exactly once.
        for (int i1 = 0; i1 <= 0; i1++)
            if ((iii = EntityRegistry.createById(j, i)) != null && (iii instanceof LivingEntity))
            {
                CreatureEntity2 ii;
                ii = (CreatureEntity2)iii;
                iii.setLocationAndAngles(d, d1, d2, MathHelper.wrapDegreesFloat(i.rand.nextFloat() * 360F), 0.0F);
                // Copying the random yaw into the previous values keeps the first frame from
                // turning in from another angle.
                ii.prevRotationYaw = ii.rotationYaw;
                ii.rotationYawHead = ii.rotationYaw;
                ii.onInitialSpawn((SpawnData)null);
                i.addEntity(iii);
                ii.playAmbientSound();
            }

        return iii;
    }

    @Override
    public final BlockStateValue getProvider(int i, int j)
    {
        // Layers above 0 use the overlay icon registered in applyUpdate.
        if (j > 0)
            return valueProvider;
        else
            return super.getProvider(i, j);
    }

    @Override
    public final void addDrops(Item ii, EventType ill, List list)
    {
        for (Size3 illl : (Collection<Size3>)EntityRegistry.eggs.values())
            list.add(new ItemStack(ii, 1, illl.width));
    }
}
