/*
 * Holds a stack of one item: the item, a count, a damage value and an optional tag compound. Most
 * behaviour is delegated to the Item, which gets this stack passed in. The use callbacks add a
 * ResourceRegistry stat, indexed by the item's id, only when the item reports success. Damage goes
 * through damageItem into attemptDamage, and a stack that breaks loses one from its count and
 * resets its damage. The tag is written by saveToNbt and read by loadFromNbt, and getTooltip
 * builds its lines from it, with each section checked first by isEnabledFor.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ItemStack
{
    /**
     * Most methods dereference this without a null check, and loadFromNbt returns null instead of
     * a stack whose item is null.
     */
    public Item item;
    public int count;
    public SpreadingBlock2 capabilities;
    /**
     * The constructors, setItemDamage and loadFromNbt clamp a negative value to zero, but
     * attemptDamage adds to it directly.
     */
    public int itemDamage;
    public int pickupHandler;
    private BlockRef extraTag;
    /**
     * Null means the stack has no tag, and hasTagCompound and the tag readers test for that.
     * clearCustomName sets it back to null once it becomes empty.
     */
    public NBTTagCompound tagCompound;
    /**
     * Shared by every stack, and used only to print attribute amounts in getTooltip.
     */
    public static DecimalFormat decimalFormat = decimalFormat(Strings.TABLE[938]);
    private MBeanInfoHolder renderConfig;

    /**
     * The format of the numbers in a stack's tooltip; a pattern the format can't read (the
     * placeholder of a table that did not come with the code) leaves the format's default pattern.
     */
    private static DecimalFormat decimalFormat(String pattern) {
        try {
            return new DecimalFormat(pattern);
        } catch (IllegalArgumentException e) {
            return new DecimalFormat();
        }
    }

    public final GlintState getRarity()
    {
        return this.item.getStateFor(this);
    }

    /** Returns false when the flag is switched off in the stack's tag. */
    private boolean isEnabledFor(ItemFlag flag)
    {
        if (!this.hasTagCompound())
        {
            return true;
        }

        if (!this.tagCompound.hasKey(Strings.TABLE[934]))
        {
            return true;
        }

        NBTTagCompound flags = this.tagCompound.getCompound(Strings.TABLE[934]);
        return !flags.hasKey(flag.name()) || flags.getByte(flag.name()) != 1;
    }

    public final boolean isFlagged()
    {
        return this.item.visible;
    }

    public final void setTag(String key, Packet6 value)
    {
        if (this.tagCompound == null)
        {
            this.tagCompound = new NBTTagCompound();
        }

        this.tagCompound.put(key, value);
    }

    public final boolean isStackable()
    {
        // Requires an item with a positive maxDamage and no TABLE[916] key in the tag.
        return this.item != null && this.item.maxDamage > 0 && (!this.hasTagCompound() || !this.tagCompound.hasKey(Strings.TABLE[916]));
    }

    public final BlockStateValue getAttributes()
    {
        return this.item.getProvider(this);
    }

    public final void onItemUse(AbstractWorld world, Block3 block, int x, int y, int z, AbstractCombatEntity player)
    {
        // The stat is added only when checkImpact reports that the item was used.
        boolean used = this.item.checkImpact(this, world, block, x, y, z, player);

        if (used)
        {
            player.addStat(ResourceRegistry.overlayEntries[Item.idOf(this.item)], 1);
        }
    }

    public final boolean canHarvestBlock(Block3 block)
    {
        return this.item.canStayOn(block);
    }

    /**
     * Returns true once the stack is broken, meaning itemDamage has gone past item.maxDamage.
     * Each point of damage gets one roll against the durability level, and every successful roll
     * cancels that point. For example, amount 3 with two successful rolls adds 1. With maxDamage
     * 59 and itemDamage 59, one more point gives 60, which returns true.
     */
    public final boolean attemptDamage(int amount, Random random)
    {
        if (!this.isStackable())
        {
            return false;
        }
        else
        {
            if (amount > 0)
            {
                int level = EnchantmentHelper.getEnchantmentLevel(BlockType.arenaSpawnRule.blockId, this);
                int ignored = 0;

                // A level of 0 skips the loop, so every point of damage is applied.
                for (int attempt = 0; level > 0 && attempt < amount; ++attempt)
                {
                    if (ArenaSpawnRule.rollSpawn(this, level, random))
                    {
                        ++ignored;
                    }
                }

                amount -= ignored;

                if (amount <= 0)
                {
                    return false;
                }
            }

            this.itemDamage += amount;
            return this.itemDamage > this.item.maxDamage;
        }
    }

    public ItemStack(Item item, int count, int itemDamage)
    {
        this.item = item;
        this.count = count;
        this.itemDamage = itemDamage;

        // For example, a damage of -5 is stored as 0.
        if (this.itemDamage < 0)
        {
            this.itemDamage = 0;
        }
    }

    public final boolean hasCapabilities()
    {
        return this.item.canUseOn(this);
    }

    public final boolean hasDisplayName()
    {
        return this.capabilities != null;
    }

    public final String getDisplayName()
    {
        String name = this.item.describe(this);

        // A custom name is used only when the display entry is a compound (type 10) and the name
        // is a string (type 8). Otherwise the item's own name (describe) is used.
        if (this.tagCompound != null && this.tagCompound.hasKeyOfType(Strings.TABLE[919], 10))
        {
            NBTTagCompound display = this.tagCompound.getCompound(Strings.TABLE[919]);

            if (display.hasKeyOfType(Strings.TABLE[920], 8))
            {
                name = display.getString(Strings.TABLE[920]);
            }
        }

        return name;
    }

    @Override
    public String toString()
    {
        return this.count + Strings.TABLE[197] + this.item.getKey() + Strings.TABLE[917] + this.itemDamage;
    }

    public static ItemStack copyStack(ItemStack stack)
    {
        return stack == null ? null : stack.copy();
    }

    public final boolean hasMultipleCount()
    {
        return this.item.stackLimit > 1 && (!this.isDamageable() || !this.isDamageable());
    }

    public static ItemStack loadFromNbt(NBTTagCompound tag)
    {
        ItemStack stack = new ItemStack();
        stack.item = Item.fromId(tag.getShort(Strings.TABLE[96]));
        stack.count = tag.getByte(Strings.TABLE[913]);
        stack.itemDamage = tag.getShort(Strings.TABLE[914]);

        if (stack.itemDamage < 0)
        {
            stack.itemDamage = 0;
        }

        if (tag.hasKeyOfType(Strings.TABLE[915], 10))
        {
            stack.tagCompound = tag.getCompound(Strings.TABLE[915]);
        }

        return stack.item != null ? stack : null;
    }

    public ItemStack(Block3 block)
    {
        this(block, 1);
    }

    public final float getDestroySpeed(Block3 block)
    {
        return this.item.getPower(this, block);
    }

    public final int getRepairCost()
    {
        return this.hasTagCompound() && this.tagCompound.hasKeyOfType(Strings.TABLE[935], 3) ? this.tagCompound.getInt(Strings.TABLE[935]) : 0;
    }

    public final boolean canBeUsed()
    {
        return this.tagCompound != null && this.tagCompound.hasKeyOfType(Strings.TABLE[919], 10) ? this.tagCompound.getCompound(Strings.TABLE[919]).hasKeyOfType(Strings.TABLE[920], 8) : false;
    }

    public ItemStack(Block3 block, int count, int itemDamage)
    {
        this(Item.fromSource(block), count, itemDamage);
    }

    public final int getDisplayDamage()
    {
        return this.item.stackLimit;
    }

    public final boolean hasTagCompound()
    {
        return this.tagCompound != null;
    }

    public final int getEnchantability()
    {
        return this.item.getZero();
    }

    public final void clearCustomName()
    {
        if (this.tagCompound != null && this.tagCompound.hasKeyOfType(Strings.TABLE[919], 10))
        {
            NBTTagCompound display = this.tagCompound.getCompound(Strings.TABLE[919]);
            display.remove(Strings.TABLE[920]);

            if (display.isEmpty())
            {
                this.tagCompound.remove(Strings.TABLE[919]);

                if (this.tagCompound.isEmpty())
                {
                    this.tagCompound = null;
                }
            }
        }
    }

    public static boolean areStacksEqual(ItemStack first, ItemStack second)
    {
        return first == null && second == null ? true : (first != null && second != null ? (first.count == second.count && first.item == second.item && first.itemDamage == second.itemDamage && (first.tagCompound != null || second.tagCompound == null) && (first.tagCompound == null || first.tagCompound.equals(second.tagCompound)) ? true : false) : false);
    }

    public final boolean canPlaceOn(AbstractCombatEntity player, LivingEntity target)
    {
        return this.item.checkHit(this, player, target);
    }

    public final ListTag getEnchantmentTagList()
    {
        return this.tagCompound == null ? null : this.tagCompound.getList(Strings.TABLE[918], 10);
    }

    public static boolean areStacksSameType(ItemStack stack1, ItemStack stack2)
    {
        return stack1 == null && stack2 == null ? true : (stack1 != null && stack2 != null ? (stack1.tagCompound == null && stack2.tagCompound != null ? false : stack1.tagCompound == null || stack1.tagCompound.equals(stack2.tagCompound)) : false);
    }

    public final void damageItem(int amount, LivingEntity entity)
    {
        if ((!(entity instanceof AbstractCombatEntity) || !((AbstractCombatEntity) entity).abilities.creative) && this.isStackable() && this.attemptDamage(amount, entity.rand))
        {
            entity.renderBrokenItemStack(this);
            this.count--;

            if (entity instanceof AbstractCombatEntity)
            {
                ((AbstractCombatEntity) entity).addStat(ResourceRegistry.fluidEntries[Item.idOf(this.item)], 1);

                // The held slot is cleared only when the last BowChargeAction item of the stack
                // breaks.
                if (this.count == 0 && this.item instanceof BowChargeAction)
                {
                    ((AbstractCombatEntity) entity).destroyHeldItem();
                }
            }

            // Keeps the count from going below zero when the stack already held 0.
            if (this.count < 0)
            {
                this.count = 0;
            }

            // Resets damage so the next item in the stack starts unworn; a count of 3 breaks into
            // a count of 2 with damage 0.
            this.itemDamage = 0;
        }
    }

    public final ItemStack resolve(AbstractWorld world, AbstractCombatEntity player)
    {
        return this.item.resolve(this, world, player);
    }

    public ItemStack() {}

    /**
     * The durability of the stack's item: the damage at which it breaks.
     */
    public final int getDamage()
    {
        return this.item.maxDamage;
    }

    public final int getMaxStackSize()
    {
        return this.item.stackLimit;
    }

    public final void onUseFinish(LivingEntity target, AbstractCombatEntity player)
    {
        boolean used = this.item.checkContact(this, target, player);

        if (used)
        {
            player.addStat(ResourceRegistry.overlayEntries[Item.idOf(this.item)], 1);
        }
    }

    public final boolean canBeUsedOn()
    {
        // Any enchantment list makes this false, even an empty one.
        return this.item.canUse(this) && !this.hasEnchantmentList();
    }

    public final int getMaxUseDuration()
    {
        return this.item.getNone();
    }

    public final void setItemDamage(int itemDamage)
    {
        this.itemDamage = itemDamage;

        if (this.itemDamage < 0)
        {
            this.itemDamage = 0;
        }
    }

    public ItemStack(Block3 block, int count)
    {
        this(block, count, 0);
    }

    public final NBTTagCompound saveToNbt(NBTTagCompound tag)
    {
        tag.setShort(Strings.TABLE[96], (short) Item.idOf(this.item));
        tag.setByte(Strings.TABLE[913], (byte) this.count);
        tag.setShort(Strings.TABLE[914], (short) this.itemDamage);

        if (this.tagCompound != null)
        {
            tag.put(Strings.TABLE[915], this.tagCompound);
        }

        return tag;
    }

    public final void applyDamageTo(AbstractWorld world, AbstractCombatEntity player, int amount)
    {
        // The stat goes up by amount, not by 1, before the item's interact runs.
        player.addStat(ResourceRegistry.blockEntries[Item.idOf(this.item)], amount);
        this.item.interact(this, world);
    }

    public final List<String> getTooltip(AbstractCombatEntity player, boolean advanced)
    {
        String name = this.getDisplayName();
        ArrayList lines = new ArrayList();

        // Each section below is checked against its own flag, so a tag can hide any one section
        // and leave the others.
        if (this.isEnabledFor(ItemFlag.ENCHANTMENTS))
        {
            if (this.canBeUsed())
            {
                name = Action2.PLAIN_COLOR + name + Action2.TOOLTIP_COLOR;
            }

            if (advanced)
            {
                // The suffix changes when there is a name, and the format then receives it.
                // isFlagged, which is the item's visible field, decides whether the damage appears
                // in the text.
                String suffix = Strings.TABLE[3];

                if (name.length() > 0)
                {
                    name = name + Strings.TABLE[791];
                    suffix = Strings.TABLE[22];
                }

                int itemId = Item.idOf(this.item);

                if (this.isFlagged())
                {
                    name = name + String.format(Strings.TABLE[921], itemId, this.itemDamage, suffix);
                }
                else
                {
                    name = name + String.format(Strings.TABLE[922], itemId, suffix);
                }
            }
            else if (!this.canBeUsed() && this.item == DropTypes.MAP)
            {
                name = name + Strings.TABLE[923] + this.itemDamage;
            }

            lines.add(name);
        }

        if (this.isEnabledFor(ItemFlag.MODIFIERS))
        {
            this.item.addInformation(this, player, lines, advanced);
        }

        int index;

        if (this.hasTagCompound())
        {
            ListTag enchantments = this.getEnchantmentTagList();
            short enchantmentId;
            short enchantmentLevel;

            if (this.isEnabledFor(ItemFlag.UNBREAKABLE) && enchantments != null)
            {
                for (index = 0; index < enchantments.size(); ++index)
                {
                    enchantmentId = enchantments.getCompound(index).getShort(Strings.TABLE[96]);
                    enchantmentLevel = enchantments.getCompound(index).getShort(Strings.TABLE[725]);

                    // Ids outside BlockType.byId or with no registered enchantment are skipped,
                    // so a bad tag cannot index past the array.
                    if (enchantmentId >= 0 && enchantmentId < BlockType.byId.length && BlockType.byId[enchantmentId] != null)
                    {
                        lines.add(BlockType.byId[enchantmentId].getDescription(enchantmentLevel));
                    }
                }
            }

            if (this.tagCompound.hasKeyOfType(Strings.TABLE[919], 10))
            {
                NBTTagCompound display = this.tagCompound.getCompound(Strings.TABLE[919]);

                if (this.isEnabledFor(ItemFlag.CAN_PLACE) && display.hasKeyOfType(Strings.TABLE[924], 3))
                {
                    if (advanced)
                    {
                        // The int is shown in uppercase hex, so 16711680 is shown as FF0000.
                        lines.add(Strings.TABLE[925] + Integer.toHexString(display.getInt(Strings.TABLE[924])).toUpperCase());
                    }
                    else
                    {
                        lines.add(Action2.PLAIN_COLOR + TextFormatter.translate(Strings.TABLE[926]));
                    }
                }

                ListTag lore = display.getList(Strings.TABLE[927], 8);

                // getTagType 9 makes sure the lore entry really is a list before each of its
                // strings is added as its own line.
                if (this.isEnabledFor(ItemFlag.CAN_DESTROY) && display.getTagType(Strings.TABLE[927]) == 9 && lore.size() > 0)
                {
                    for (int loreIndex = 0; loreIndex < lore.size(); ++loreIndex)
                    {
                        lines.add(Action2.ENCHANT_COLOR + Strings.TABLE[3] + Action2.PLAIN_COLOR + lore.getString(loreIndex));
                    }
                }
            }
        }

        Multimap attributes = this.getAttributeMultimap();
        DisplayWindow client;

        // Attribute lines appear only when the game options have advancedTooltips set.
        if (this.isEnabledFor(ItemFlag.ATTRIBUTES) && !attributes.isEmpty() && (client = DisplayWindow.getInstance()).gameSettings.advancedTooltips)
        {
            lines.add(Strings.TABLE[3]);
            Iterator iterator = attributes.entries().iterator();

            while (iterator.hasNext())
            {
                Map.Entry entry = (Map.Entry) iterator.next();
                UuidEntry modifier;
                double amount = (modifier = (UuidEntry) entry.getValue()).weight;

                // Modifiers with the item's base uuid also get the enchantment helper's value
                // added to their amount.
                if (Item.baseUuid.equals(modifier.uuid))
                {
                    amount += (double) EnchantmentHelper.getAggregateValue(this, EntityType.DEFAULT);
                }

                double shown;

                // Levels 1 and 2 are shown scaled by 100, so 0.15 is shown as 15. Other levels
                // show the raw amount.
                if (modifier.level != 1 && modifier.level != 2)
                {
                    shown = amount;
                }
                else
                {
                    shown = amount * 100.0D;
                }

                if (amount > 0.0D)
                {
                    lines.add(Action2.SPECIAL_COLOR + TextFormatter.format(Strings.TABLE[928] + modifier.level, decimalFormat.format(shown), TextFormatter.translate(Strings.TABLE[929] + (String) entry.getKey())));
                }
                else if (amount < 0.0D)
                {
                    // Negative amounts are shown as positive numbers under the negative format and
                    // colour, so -2 is shown as 2. An amount of exactly 0 adds no line.
                    shown *= -1.0D;
                    lines.add(Action2.NEGATIVE_COLOR + TextFormatter.format(Strings.TABLE[930] + modifier.level, decimalFormat.format(shown), TextFormatter.translate(Strings.TABLE[929] + (String) entry.getKey())));
                }
            }
        }

        // The same tag key that isStackable tests adds a line here.
        if (this.isEnabledFor(ItemFlag.DYE) && this.hasTagCompound() && this.tagCompound.hasKey(Strings.TABLE[916]))
        {
            lines.add(Action2.SPECIAL_COLOR + TextFormatter.translate(Strings.TABLE[931]));
        }

        if (this.isEnabledFor(ItemFlag.DURABILITY) && advanced && this.isDamageable())
        {
            // Remaining durability is the item's durability (getDamage) less its damage, so a
            // durability of 59 with damage 10 shows 49 of 59.
            lines.add(Strings.TABLE[932] + (this.getDamage() - this.itemDamage) + Strings.TABLE[933] + this.getDamage());
        }

        return lines;
    }

    public final void addEnchantment(BlockType enchantment, int level)
    {
        if (this.tagCompound == null)
        {
            this.tagCompound = new NBTTagCompound();
        }

        if (!this.tagCompound.hasKeyOfType(Strings.TABLE[918], 9))
        {
            this.tagCompound.put(Strings.TABLE[918], new ListTag());
        }

        ListTag enchantments = this.tagCompound.getList(Strings.TABLE[918], 10);
        NBTTagCompound entry;
        (entry = new NBTTagCompound()).setShort(Strings.TABLE[96], (short) enchantment.blockId);
        // The level is cut to a byte first, so a level of 300 is stored as 44.
        entry.setShort(Strings.TABLE[725], (short) ((byte) level));
        enchantments.addTag(entry);
    }

    public final ItemStack copy()
    {
        // The constructor clamps the damage again, and the tag is taken through its copy method
        // and not assigned directly.
        ItemStack stack = new ItemStack(this.item, this.count, this.itemDamage);

        if (this.tagCompound != null)
        {
            stack.tagCompound = (NBTTagCompound) this.tagCompound.copy();
        }

        return stack;
    }

    public ItemStack(Item item, int count)
    {
        this(item, count, 0);
    }

    public final boolean hasEnchantmentList()
    {
        // Only the presence of a list (type 9) counts, not its length.
        return this.tagCompound != null && this.tagCompound.hasKeyOfType(Strings.TABLE[918], 9) ? true : false;
    }

    public final boolean onItemUseWithPos(AbstractCombatEntity player, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        // Unlike the other use callbacks, this one returns the item's result after adding the
        // stat.
        boolean used = this.item.checkSweep(this, player, world, x, y, z, side, hitX, hitY, hitZ);

        if (used)
        {
            player.addStat(ResourceRegistry.overlayEntries[Item.idOf(this.item)], 1);
        }

        return used;
    }

    public final void onStoppedUsing(AbstractWorld world, AbstractCombatEntity player, int timeLeft)
    {
        this.item.draw(this, world, player, timeLeft);
    }

    public final boolean isDamageable()
    {
        // A fresh item with damage 0 returns false here, so getTooltip leaves out the durability
        // line for it.
        return this.isStackable() && this.itemDamage > 0 ? true : false;
    }

    public final ItemStack splitOff(int amount)
    {
        ItemStack stack = new ItemStack(this.item, amount, this.itemDamage);

        if (this.tagCompound != null)
        {
            stack.tagCompound = (NBTTagCompound) this.tagCompound.copy();
        }

        this.count -= amount;
        return stack;
    }

    public ItemStack(Item item)
    {
        this(item, 1);
    }

    public final ItemStack setDisplayName(String name)
    {
        if (this.tagCompound == null)
        {
            this.tagCompound = new NBTTagCompound();
        }

        if (!this.tagCompound.hasKeyOfType(Strings.TABLE[919], 10))
        {
            this.tagCompound.put(Strings.TABLE[919], new NBTTagCompound());
        }

        this.tagCompound.getCompound(Strings.TABLE[919]).setString(Strings.TABLE[920], name);
        return this;
    }

    public final Multimap<String, UuidEntry> getAttributeMultimap()
    {
        // An attribute list in the tag replaces the item's defaults completely, so an empty list
        // gives an empty multimap and not the item's modifiers.
        if (this.hasTagCompound() && this.tagCompound.hasKeyOfType(Strings.TABLE[936], 9))
        {
            HashMultimap modifiers = HashMultimap.create();
            ListTag entries = this.tagCompound.getList(Strings.TABLE[936], 10);

            for (int index = 0; index < entries.size(); ++index)
            {
                NBTTagCompound entryTag = entries.getCompound(index);
                UuidEntry modifier;

                // Modifiers whose uuid has a zero in either half are dropped. Each kept modifier
                // is keyed by the name string stored in its entry.
                if ((modifier = AttributeSerializer.readModifier(entryTag)).uuid.getLeastSignificantBits() != 0L && modifier.uuid.getMostSignificantBits() != 0L)
                {
                    modifiers.put(entryTag.getString(Strings.TABLE[937]), modifier);
                }
            }

            return modifiers;
        }
        else
        {
            return this.item.createMultimap();
        }
    }

    public final FluentNodeList getTextComponent()
    {
        // The display name is wrapped between two fixed strings. The hover shows the stack saved
        // as NBT text, and the colour comes from the rarity.
        FluentNodeList component = (new PlainTextNode(Strings.TABLE[726])).appendText(this.getDisplayName()).appendText(Strings.TABLE[689]);

        if (this.item != null)
        {
            NBTTagCompound tag = new NBTTagCompound();
            this.saveToNbt(tag);
            component.getStyle().setHoverEvent(new BlockPosKey(HoverAction.SHOW_ITEM, new PlainTextNode(tag.toString())));
            component.getStyle().setColor(this.getRarity().color);
        }

        return component;
    }

    public final Item getItem()
    {
        return this.item;
    }

    public final boolean equalsItem(ItemStack stack)
    {
        // Count and tag are ignored, so stacks with different sizes or enchantments still match.
        return item == stack.item && itemDamage == stack.itemDamage;
    }
}
