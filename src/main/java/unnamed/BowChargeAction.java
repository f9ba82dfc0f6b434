/*
 * An item with a stack limit of 1 and 384 durability that is held to charge and fires an
 * ArrowEntity when released. resolve starts the hold through setOpenContainer, but only for a
 * creative holder or one carrying a DropTypes.BOW item. draw turns the ticks held into a power
 * value from 0 to 1, builds the arrow from it and applies three enchantment levels. It then
 * damages the stack, plays a sound and takes one DropTypes.BOW unless the holder is creative or
 * the stack has the first enchantment. applyUpdate rebuilds lastAction and slots from a
 * KeyedLookup using getKey plus fixed suffixes.
 */
package unnamed;

public final class BowChargeAction extends Item
{

    public BowChargeAction()
    {
        stackLimit = 1;
        maxDamage = 384;
        parent = EventType.ROOT;
    }

    @Override
    public final EnchantmentCategory getUseAction()
    {
        return EnchantmentCategory.ALL;
    }

    @Override
    public final ItemStack resolve(ItemStack itemstack, AbstractWorld world3, AbstractCombatEntity abstractcombatentity)
    {
        if(abstractcombatentity.abilities.creative || abstractcombatentity.inventory2.hasItem(DropTypes.BOW))
        {
            BowChargeAction self = this;
            // The duration passed here is the same 0x11940 that getNone returns and that draw
            // subtracts from.
            abstractcombatentity.setOpenContainer(itemstack, 0x11940);
        }
        return itemstack;
    }

    @Override
    public final void draw(ItemStack itemstack, AbstractWorld world3, AbstractCombatEntity abstractcombatentity, int i)
    {
        // flag means no DropTypes.BOW is needed or used up: the holder is creative or the stack
        // has this enchantment.
        boolean flag = abstractcombatentity.abilities.creative || EnchantmentHelper.getEnchantmentLevel(BlockType.materialTier.blockId, itemstack) > 0;
        if(flag || abstractcombatentity.inventory2.hasItem(DropTypes.BOW))
        {
            BowChargeAction self = this;
            // j is the duration minus i, so when i is the time left, j is the ticks held.
            int j = 0x11940 - i;
            float f = (float)j / 20F;
            // The curve maps ticks to power: 10 ticks give 0.5, then (0.25 + 1) / 3 ≈ 0.42, and 20
            // ticks give exactly 1.
            f = (f * f + f * 2.0F) / 3F;
            // Power stays below 0.1 up to 2 ticks (2 ticks give 0.07), so at least 3 ticks (about
            // 0.108) are needed to fire.
            if((double)f < 0.10000000000000001D)
            {
                return;
            }
            if(f > 1.0F)
            {
                f = 1.0F;
            }
            ArrowEntity entityarrow = new ArrowEntity(world3, abstractcombatentity, f * 2.0F);
            // Only a full charge, capped at 1 and so launched at speed 2, makes a critical arrow.
            if(f == 1.0F)
            {
                entityarrow.setCritical(true);
            }
            int k = EnchantmentHelper.getEnchantmentLevel(BlockType.biomeTint.blockId, itemstack);
            if(k > 0)
            {
                ArrowEntity arrowCopy = entityarrow;
                // Each level adds 0.5 plus a flat 0.5, so level 2 adds 1.5 to the base damage.
                double d = entityarrow.damage + (double)k * 0.5D + 0.5D;
                ArrowEntity arrowRef = entityarrow;
                entityarrow.damage = d;
            }
            int l = EnchantmentHelper.getEnchantmentLevel(BlockType.blockColorIndex.blockId, itemstack);
            if(l > 0)
            {
                int i1 = l;
                ArrowEntity arrowRef = entityarrow;
                entityarrow.knockbackStrength = i1;
            }
            if(EnchantmentHelper.getEnchantmentLevel(BlockType.fixedSlot.blockId, itemstack) > 0)
            {
                entityarrow.setFire(100);
            }
            itemstack.damageItem(1, abstractcombatentity);
            // Pitch rises with power; at full power it lands between 1.125 and about 1.333.
            world3.playSoundAt(abstractcombatentity, ClientStrings.stringTable[387], 1.0F, 1.0F / (random.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
            if(flag)
            {
                // Arrows from a creative or enchanted shot get canBePickedUp 2, since no
                // DropTypes.BOW was taken for them.
                entityarrow.canBePickedUp = 2;
            } else
            {
                PlayerInventory inventoryplayer = abstractcombatentity.inventory2;
                PlayerInventory inventoryRef = inventoryplayer;
                int j1;
                if((j1 = inventoryplayer.indexOfItem(DropTypes.BOW)) >= 0)
                {
                    inventoryplayer = inventoryRef;
                    // One item is taken from the first slot holding DropTypes.BOW, and the slot is
                    // cleared when its count reaches zero.
                    if(--inventoryplayer.mainSlots[j1].count <= 0)
                    {
                        inventoryplayer.mainSlots[j1] = null;
                    }
                }
            }
            // The arrow is added to the world only when it is not remote.
            if(!world3.isRemote)
            {
                world3.addEntity(entityarrow);
            }
        }
    }

    @Override
    public final ItemStack processStack(ItemStack itemstack, AbstractWorld world3, AbstractCombatEntity abstractcombatentity)
    {
        return itemstack;
    }

    @Override
    public final void applyUpdate(KeyedLookup keyedlookup)
    {
        lastAction = keyedlookup.resolve((new StringBuilder()).append(getKey()).append(StringTable.strings[358]).toString());
        // slots is rebuilt with one entry per key, three in all, each looked up under getKey, a
        // separator string and that key.
        slots = new BlockStateValue[keys.length];
        for(int i = 0; i < slots.length; i++)
        {
            slots[i] = keyedlookup.resolve((new StringBuilder()).append(getKey()).append(StringTable2.strings[670]).append(keys[i]).toString());
        }

    }

    @Override
    public final int getNone()
    {
        return 0x11940;
    }

    @Override
    public final int getZero()
    {
        return 1;
    }

    private DisplayModeComparator sharedState;
    public BlockStateValue slots[];
    private BlockDefinition tickCounter;
    private BytePosition observer;
    private static String keys[];

    static 
    {
        keys = (new String[] {
            StringTable.strings[359], StringTable.strings[360], StringTable.strings[361]
        });
    }
}
