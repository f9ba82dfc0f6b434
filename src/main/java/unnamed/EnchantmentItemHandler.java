/*
 * Implements an item whose damage value selects a list of effects, either read from the stack's
 * tag compound or computed by EnchantmentMath.effectsFor and memoized per damage value in
 * listCache. resolve spawns a SwarmMob carrying the stack when bit 0x4000 is set, and otherwise
 * calls setOpenContainer with 32, the same value getNone returns. processStack consumes one item
 * and applies the effects to the user. Icons are loaded in applyUpdate and then chosen by damage
 * bits or render pass. addDrops fills the static flagCombinations once, and describe and
 * addInformation build name and tooltip text from the same effect lists.
 */
package unnamed;

import com.google.common.collect.HashMultimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EnchantmentItemHandler extends Item
{

    private PlayerSkinLayer registry;

    private BlockStateValue defaultIcon;

    private BlockStateValue hoverIcon;

    private BlockStateValue pressedIcon;

    /**
     * Maps a damage value to its effectsFor result. A null result is stored too, but get cannot
     * tell it from a missing key, so such values are recomputed on every call.
     */
    private HashMap listCache = new HashMap();

    private StructureStart textureLoader;

    private TextureLoader2 iconSource;

    /**
     * Static and insertion-ordered, so it is shared by all instances. Keys are effect lists, so
     * two damage values whose lists compare equal keep only the later value, at the earlier key's
     * position.
     */
    private static Map flagCombinations = new LinkedHashMap();

    @Override
    public final boolean canSneak()
    {
        return true;
    }

    @Override
    public final ItemStack resolve(ItemStack item1, AbstractWorld f, AbstractCombatEntity d)
    {
        ItemStack item = item1;
        int n1 = item.itemDamage;

        // Thrown path: creative users keep their count. The sound plays on both sides, but the
        // entity is only added when the world is not remote.
        if (hasExtendedFlag(n1))
        {
            if (!d.abilities.creative)
            {
                item.count--;
            }

            // Pitch is 0.4 divided by a value in [0.8, 1.2), so it ranges from about 0.33 to 0.5;
            // nextFloat 0.5 gives exactly 0.4.
            f.playSoundAt(d, ClientStrings.stringTable[387], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

            if (!f.isRemote)
            {
                f.addEntity(new SwarmMob(f, d, item));
            }

            return item;
        }

        d.setOpenContainer(item, 32);
        return item;
    }

    @Override
    public final ItemStack processStack(ItemStack item, AbstractWorld f, AbstractCombatEntity d)
    {
        List<EffectInstance> modifierList;

        if (!d.abilities.creative)
        {
            item.count--;
        }

        // Effects are applied only on the non-remote side. Each is wrapped in a new
        // EffectInstance, so the cached list entries are not the objects handed to the user.
        if (!f.isRemote && (modifierList = getModifierList(item)) != null)
        {
            Iterator<EffectInstance> iterator = modifierList.iterator();

            while (iterator.hasNext())
            {
                EffectInstance effect = (EffectInstance)iterator.next();
                d.addPotionEffect(new EffectInstance(effect));
            }
        }

        // A stack consumed down to zero or less is replaced by a returned PLACEHOLDER stack.
        // Otherwise a PLACEHOLDER goes into inventory2 and the original stack is returned.
        // Creative users get neither.
        if (!d.abilities.creative)
        {
            if (item.count <= 0)
            {
                return new ItemStack(Items.PLACEHOLDER);
            }

            d.inventory2.insertStack(new ItemStack(Items.PLACEHOLDER));
        }

        return item;
    }

    public EnchantmentItemHandler()
    {
        stackLimit = 1;
        visible = true;
        index = 0;
        parent = EventType.DEFAULT;
    }

    @Override
    public final BlockStateValue getParentAt(int n2)
    {
        // Bit 0x4000 selects hoverIcon; every other damage value shows defaultIcon.
        if (EnchantmentItemHandler.hasExtendedFlag(n2))
        {
            return hoverIcon;
        }

        return defaultIcon;
    }

    @Override
    public final int getColor(ItemStack item, int n2)
    {
        // Only pass 0 is tinted, by levelCost of the damage value; higher passes return white.
        if (n2 > 0)
        {
            return 0xffffff;
        }

        int n3 = item.itemDamage;
        return EnchantmentMath.levelCost(n3, false);
    }

    @Override
    public final BlockStateValue getProvider(int damage, int n2)
    {
        // Pass 0 draws pressedIcon, and other passes defer to the superclass.
        if (n2 == 0)
        {
            return pressedIcon;
        }

        return super.getProvider(damage, n2);
    }

    @Override
    public final boolean checkSweep(ItemStack item1, AbstractCombatEntity d1, AbstractWorld d2, int i, int j, int k, int n, float f, float f1, float f2)
    {
        return false;
    }

    @Override
    public final void applyUpdate(KeyedLookup lookup)
    {
        // All three icon fields stay null until this runs, so getParentAt, getProvider and setText
        // return null before it.
        defaultIcon = lookup.resolve(getKey() + StringTable3.literals[875]);
        hoverIcon = lookup.resolve(getKey() + StringTable3.literals[876]);
        pressedIcon = lookup.resolve(getKey() + StringTable3.literals[877]);
    }

    @Override
    public final void addDrops(Item item, EventType group, List l)
    {
        super.addDrops(item, group, l);

        // Collect every damage value that yields a non-empty effect list, once
        if (flagCombinations.isEmpty())
        {
            // Tries 16 low values times two flag bits times three optional bits, 96 candidates.
            // For example, i=5, j=1, k=2 gives 5|0x4000|0x40 = 0x4045.
            for(int i = 0; i <= 15; i++)
            {
                for (int j = 0; j <= 1; j++)
                {
                    int j2 = i;

                    if (j == 0)
                    {
                        j2 |= 0x2000;
                    }
                    else
                    {
                        j2 |= 0x4000;
                    }

                    for(int k = 0; k <= 2; k++)
                    {
                        int k1 = j2;

                        if (k != 0)
                        {
                            if (k == 1)
                            {
                                k1 |= 0x20;
                            }
                            else if (k == 2)
                            {
                                k1 |= 0x40;
                            }
                        }

                        List list2;
                        // Only candidates whose effect list is non-null and non-empty are
                        // recorded.
                        if ((list2 = EnchantmentMath.effectsFor(k1, false)) != null && !list2.isEmpty())
                        {
                            flagCombinations.put(list2, k1);
                        }
                    }
                }
            }
        }

        // The loop header both advances and adds: each stored damage value becomes a one-item
        // stack appended to l in map order, after what super added.
        for (Iterator iterator = flagCombinations.values().iterator(); iterator.hasNext(); l.add(new ItemStack(item, 1, ((Integer)iterator.next()).intValue())))
        {
        }
    }

    /**
     * True only when the list for damage i holds at least one effect whose StatusEffect reports
     * isInstant. The loop returns false once the iterator is exhausted, and a null or empty list
     * also gives false.
     */
    public final boolean hasEntries(int i)
    {
        List effects = getEntries(i);

        if (effects != null && !effects.isEmpty())
        {
            Iterator iterator = effects.iterator();
            EffectInstance effect;

            do
            {
                if (!iterator.hasNext())
                {
                    return false;
                }

                effect = (EffectInstance)iterator.next();
            }
            while (!StatusEffect.ALL[effect.potionId].isInstant());

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Matches three literal names to the icons of the shared Items.ICON_HANDLER instance, not this
     * object; any other string yields null.
     */
    public static BlockStateValue setText(String s)
    {
        if (s.equals(StringTable3.literals[878]))
        {
            return Items.ICON_HANDLER.defaultIcon;
        }

        if (s.equals(StringTable3.literals[879]))
        {
            return Items.ICON_HANDLER.hoverIcon;
        }

        if (s.equals(StringTable3.literals[809]))
        {
            return Items.ICON_HANDLER.pressedIcon;
        }
        else
        {
            return null;
        }
    }
    public final List getEntries(int i)
    {
        Object obj = (List)listCache.get(i);

        if (obj == null)
        {
            obj = EnchantmentMath.effectsFor(i, false);
            listCache.put(i, obj);
        }

        return ((List) (obj));
    }

    public final List getModifierList(ItemStack item)
    {
        // A type-9 list under the key is read as type-10 compounds. Entries that readEffect
        // returns null for are skipped, and a fresh list is built on every call, bypassing
        // listCache.
        if (item.hasTagCompound() && item.tagCompound.hasKeyOfType(StringTable3.literals[868], 9))
        {
            ArrayList arraylist = new ArrayList();
            ListTag nbttaglist = item.tagCompound.getList(StringTable3.literals[868], 10);

            for(int i = 0; i < nbttaglist.size(); i++)
            {
                NBTTagCompound nbttagcompound;
                EffectInstance effect;
                if ((effect = EffectInstance.readEffect(nbttagcompound = nbttaglist.getCompound(i))) != null)
                {
                    arraylist.add(effect);
                }
            }

            return arraylist;
        }

        Object obj;
        // Without that tag, the same per-damage cache as getEntries is used.
        if ((obj = (List)listCache.get(item.itemDamage)) == null)
        {
            obj = EnchantmentMath.effectsFor(item.itemDamage, false);
            listCache.put(item.itemDamage, obj);
        }

        return ((List) (obj));
    }

    /**
     * Static form of the pass-0 colour in getColor.
     */
    public static int computeBits(int i)
    {
        return EnchantmentMath.levelCost(i, false);
    }

    @Override
    public final int getNone()
    {
        return 32;
    }

    @Override
    public final EnchantmentCategory getUseAction()
    {
        return EnchantmentCategory.ALL;
    }

    // Damage values with bit 0x4000 are thrown instead of being used directly
    public static boolean hasExtendedFlag(int n)
    {
        // For example, 0x4005 returns true and 0x2005 returns false.
        if ((n & 0x4000) != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final String describe(ItemStack item)
    {
        // Damage 0 has its own fixed name and skips the effect lookup.
        if (item.itemDamage == 0)
        {
            return TextFormatter.translate(StringTable3.literals[869]).trim();
        }

        String s = StringTable2.literals[3];

        if (EnchantmentItemHandler.hasExtendedFlag(item.itemDamage))
        {
            // The prefix stays the default literal unless the 0x4000 bit adds a translated word
            // and separator.
            s = TextFormatter.translate(StringTable3.literals[870]).trim() + StringTable2.literals[113];
        }

        List list;
        String name;
        // Only the first effect names the item. With no effects, the level label is joined to the
        // superclass description instead.
        if ((list = Items.ICON_HANDLER.getModifierList(item)) != null && !list.isEmpty())
        {
            EffectInstance effect = (EffectInstance)list.get(0);
            String s1 = effect.getName();
            name = s1 + StringTable3.literals[871];
            return s + TextFormatter.translate(name).trim();
        }
        else
        {
            name = EnchantmentMath.levelLabel(item.itemDamage);
            return TextFormatter.translate(name).trim() + StringTable2.literals[113] + super.describe(item);
        }
    }

    @Override
    public final boolean canUseOn(ItemStack item)
    {
        List modifierList;
        // Usable only when some effect list, from the tag or the cache, is non-empty.
        if ((modifierList = getModifierList(item)) != null && !modifierList.isEmpty())
        {
            return true;
        }

        return false;
    }


    @Override
    public final void addInformation(ItemStack item, AbstractCombatEntity entityPlayer, List list, boolean flag)
    {
        // Damage 0 adds no tooltip lines at all.
        if (item.itemDamage != 0)
        {
            List list2 = Items.ICON_HANDLER.getModifierList(item);
            HashMultimap multimap = HashMultimap.create();

            if (list2 != null && !list2.isEmpty())
            {
                EffectInstance effect;

                for (Iterator iterator = list2.iterator(); iterator.hasNext();)
                {
                    effect = (EffectInstance)iterator.next();

                    String name = TextFormatter.translate(effect.getName()).trim();

                    StatusEffect potion = StatusEffect.ALL[effect.potionId];
                    Map attribs;

                    // Each attribute modifier is rebuilt with an amount scaled by the effect's
                    // amplifier and keyed by attribute name. HashMultimap iteration order is not
                    // insertion order, so the listed order may differ from the effect order.
                    if ((attribs = potion.attributeModifiers) != null && attribs.size() > 0)
                    {
                        Iterator iterator1 = attribs.entrySet().iterator();

                        while (iterator1.hasNext())
                        {
                            Map.Entry entry = (Map.Entry)iterator1.next();
                            UuidEntry attributemodifier = (UuidEntry)entry.getValue();
                            String s2 = attributemodifier.name;
                            double amt = potion.calculateAmount(effect.getAmplifier(), attributemodifier);
                            UuidEntry attributemodifier3 = new UuidEntry(s2, amt, attributemodifier.level);
                            multimap.put(((Attribute)entry.getKey()).getName(), attributemodifier3);
                        }
                    }

                    // The level text is appended only for amplifiers above 0, and the duration
                    // only when it exceeds 20.
                    if (effect.getAmplifier() > 0)
                    {
                        name = name + StringTable2.literals[113] + TextFormatter.translate(StringTable3.literals[872] + effect.getAmplifier()).trim();
                    }

                    if (effect.getDuration() > 20)
                    {
                        name = name + StringTable2.literals[791] + StatusEffect.getDurationString(effect) + StringTable2.literals[22];
                    }

                    // halfScale effects are prefixed NEGATIVE, and all others NEUTRAL.
                    if (potion.halfScale)
                    {
                        list.add(Action2.NEGATIVE + name);
                    }
                    else
                    {
                        list.add(Action2.NEUTRAL + name);
                    }
                }
            }
            else
            {
                // A non-zero damage with no effects gets one neutral line.
                String trimname = TextFormatter.translate(StringTable3.literals[873]).trim();
                list.add(Action2.NEUTRAL + trimname);
            }

            if (!multimap.isEmpty())
            {
                list.add(StringTable2.literals[3]);
                list.add(Action2.HEADER + TextFormatter.translate(StringTable3.literals[874]));
                Iterator iterator2 = multimap.entries().iterator();

                while (iterator2.hasNext())
                {
                    Map.Entry entry1 = (Map.Entry)iterator2.next();
                    UuidEntry attributemodifier2 = (UuidEntry)entry1.getValue();
                    double d = attributemodifier2.weight;
                    double d1;

                    // Levels 1 and 2 are shown scaled by 100, so weight 0.15 prints as 15; other
                    // levels print the raw weight.
                    if (attributemodifier2.level == 1 || attributemodifier2.level == 2)
                    {
                        d1 = attributemodifier2.weight * 100.0D;
                    }
                    else
                    {
                        d1 = attributemodifier2.weight;
                    }

                    // The sign chooses the positive or negative literal. A negative value is
                    // flipped, so -0.2 at level 1 prints 20, and a weight of exactly 0 adds no
                    // line.
                    if (d > 0.0D)
                    {
                        list.add(Action2.POSITIVE + TextFormatter.format(StringTable2.literals[928] + attributemodifier2.level, new Object[] {
                            ItemStack.decimalFormat.format(d1), TextFormatter.translate(StringTable2.literals[929] + entry1.getKey())
                        }));
                    }
                    else if (d < 0.0D)
                    {
                        d1 *= -1D;
                        list.add(Action2.NEGATIVE + TextFormatter.format(StringTable2.literals[930] + attributemodifier2.level, new Object[] {
                            ItemStack.decimalFormat.format(d1), TextFormatter.translate(StringTable2.literals[929] + entry1.getKey())
                        }));
                    }
                }
            }
        }
    }
}
