package unnamed;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

public class Item
{
	private RecipeBootstrap owner;

	public String text;

	public boolean visible;

	public EventType parent;

	public Item target;

	private String cachedKey;
	private IdentityIndexedList identityList;

	public static BlockRegistryType chunkHelper = new BlockRegistryType();

	public static Random random = new Random();

	public int stackLimit = 64;
	public int maxDamage;

	public int index;
	public BlockStateValue lastAction;
	private boolean active;
	private String name;
	public ExtinguishingBlock activeState;

	// Shared UUID read from the string table.
	public static UUID sharedId = UUID.fromString(StringTable3.literals[419]);

	private ItemDefinition definition;

	public boolean canStayOn(Block3 block) {
		return false;
	}
	public void addInformation(ItemStack stack, AbstractCombatEntity entity, List drops, boolean flag) {}
	public String getDescription() {
		return StringTable3.literals[417] + name;
	}
	public boolean checkImpact(ItemStack stack, AbstractWorld world, Block3 block, int x, int y, int z, LivingEntity entity) { return false; }
	/**
	 * The stack's itemDamage picks the provider, so stacks differing only in damage resolve
	 * differently. A null stack throws here.
	 */
	public final BlockStateValue getProvider(ItemStack stack) {
		return getParentAt(stack.itemDamage);
	}
	/**
	 * Null maps to 0 without consulting ownerId.
	 */
	public static int idOf(Item p) {
    if (p == null) {
        return 0;
    } else {
        return ownerId.indexOf(p);
    }
}
	public ItemStack processStack(ItemStack stack, AbstractWorld world, AbstractCombatEntity entity) { return stack; }
	// The argument is ignored; the flag is always set.
	public final Item setVisible(boolean e) { this.visible = true; return this; }

	/**
	 * Whether the item is held and drawn as a 3D tool; a tool item answers true.
	 */
	public boolean isFull3D() {
		return false;
	}

	/**
	 * Whether the item shows a map, so its holder is sent the map's data; a map item answers true.
	 */
	public boolean isMap() {
		return false;
	}

	/**
	 * The stack argument is ignored; every stack gets the same text as getDescription.
	 */
	public String getDisplayText(ItemStack metadata) {
		return StringTable3.literals[417] + this.name;
	}
	/**
	 * True only when index is positive and visible is still false; a zero or negative index always
	 * gives false.
	 */
	public final boolean isReady() {
		if (index > 0 && !visible) return true;
		return false;
	}
	public final Item setParent(EventType parent) {
		this.parent = parent;
		return this;
	}

    public EventType getParent2()
    {
        return this.parent;
    }

    public boolean isDamageable()
    {
        return this.maxDamage > 0 && !this.visible;
    }
    public GlintState getStateFor(ItemStack stack) { return stack.hasEnchantmentList() ? GlintState.RARE : GlintState.COMMON; }

    public int getColor(ItemStack stack, int renderPass)
    {
        // 16777215 is 0xFFFFFF, with all RGB channels full, whatever the pass.
        return 16777215;
    }

    public String getText(ItemStack stack)
    {
        return this.text;
    }

    public EnchantmentCategory getUseAction()
    {
        return EnchantmentCategory.ALL;
    }



    public static Item fromSource(Block3 block)
    {
        return fromId(Block3.getIdFromBlock(block));
    }

    public float getPower(ItemStack stack, Block3 block)
    {
        return 1.0F;
    }

    public void draw(ItemStack stack, AbstractWorld worldIn, AbstractCombatEntity entityIn, int itemSlot)
    {
    }

    // Ray-traces five units along the player's look direction, starting at eye height.
    public static HitResult traceLook(AbstractWorld worldIn, AbstractCombatEntity playerIn, boolean useLiquids)
    {
        // With an implicit interpolation factor of 1, yaw and pitch reduce to their current
        // values, while each position term reduces to the previous tick's coordinate.
        float yaw = playerIn.prevRotationYaw + (playerIn.rotationYaw - playerIn.prevRotationYaw);
        float pitch = playerIn.prevRotationPitch + (playerIn.rotationPitch - playerIn.prevRotationPitch);
        double eyeX = playerIn.posX + (playerIn.prevPosX - playerIn.posX);
        // Adds a fixed 1.62 and subtracts the entity's own eyeHeight, so an eyeHeight of 1.62
        // leaves the previous Y unchanged.
        double eyeY = playerIn.posY + (playerIn.prevPosY - playerIn.posY) + 1.62D - (double)playerIn.yOffset;
        double eyeZ = playerIn.posZ + (playerIn.prevPosZ - playerIn.posZ);
        Vec3 start = Vec3.of(eyeX, eyeY, eyeZ);
        // 0.017453292 converts degrees to radians. For pitch 0 and yaw 0, the result is dirX 0,
        // dirZ 1 and a vertical component of 0, so the ray ends 5 units along +Z.
        float horizontalCos = MathHelper.cosTable(-yaw * 0.017453292F - (float)Math.PI);
        float horizontalSin = MathHelper.sinTable(-yaw * 0.017453292F - (float)Math.PI);
        float verticalCos = -MathHelper.cosTable(-pitch * 0.017453292F);
        float verticalSin = MathHelper.sinTable(-pitch * 0.017453292F);
        float dirX = horizontalSin * verticalCos;
        float dirZ = horizontalCos * verticalCos;
        double reach = 5.0D;
        Vec3 end = start.plus((double)dirX * reach, (double)verticalSin * reach, (double)dirZ * reach);
        // The second flag is always the inverse of useLiquids.
        return worldIn.rayTrace(start, end, useLiquids, !useLiquids, false);
    }

    private Item setTarget(Item target)
    {
        this.target = target;
        return this;
    }


    public boolean checkSweep(ItemStack stack, AbstractCombatEntity player, AbstractWorld worldIn, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        return false;
    }

    public final String getKey()
    {
        // While cachedKey is null, the key is rebuilt on every call from the registry key and
        // name. Only the private setter fills the cache.
        return this.cachedKey == null ? (StringTable3.literals[418] + ownerId.nameOf(this) + StringTable2.strings[670] + this.name) : this.cachedKey;
    }

    public void addDrops(Item entity, EventType parent, List collector)
    {
        // Appends exactly one stack and never clears the collector.
        collector.add(new ItemStack(entity, 1, 0));
    }

    public boolean checkContact(ItemStack stack, LivingEntity player, LivingEntity enemy)
    {
        return false;
    }


    public void interact(ItemStack stack, AbstractWorld worldIn)
    {
    }

    public void applyUpdate(KeyedLookup lookup)
    {
        this.lastAction = lookup.resolve(this.getKey());
    }

    public int getNone()
    {
        return 0;
    }
    private IdentityIndexedList entries;

    public static BlockRegistryType ownerId = new BlockRegistryType();

    /**
     * Parsed once when the class loads. A malformed string throws there and prevents the class
     * from initialising.
     */
    public static UUID baseUuid = UUID.fromString(StringTable3.literals[419]);

    public boolean canUse(ItemStack stack)
    {
        // True only when the limit is exactly 1, so the default of 64 never qualifies.
        return this.stackLimit == 1 && this.isDamageable();
    }

    public boolean isFlagged() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public int getCount(int count) {
        return 0;
    }

    public boolean canPass(ItemStack stack, ItemStack repairStack) {
        return false;
    }

    public boolean checkHit(ItemStack stack, AbstractCombatEntity targetEntity, LivingEntity attacker)
    {
        return false;
    }

    public BlockStateValue getParentAt(int index)
    {
        // The index is ignored, and every index returns the value set by applyUpdate.
        return this.lastAction;
    }

    public ItemStack resolve(ItemStack stack, AbstractWorld worldIn, AbstractCombatEntity player)
    {
        return stack;
    }

    public void onHit(ItemStack stack, AbstractWorld world, Entity attacker, boolean entityHit)
    {
    }

    public final Item setStackLimit(int limit)
    {
        this.stackLimit = limit;
        return this;
    }

    public boolean canUseOn(ItemStack stack)
    {
        return stack.hasEnchantmentList();
    }

    public int getZero() {
        return 0;
    }

    public int getOne() {
        return 1;
    }

    public boolean canSneak() {
        return false;
    }

    /**
     * A stand-in for the game's own item registry table, which is not rebuilt here. Block3's
     * blocks must be registered first: each but the empty block (id 0, which callers read as "no
     * item") gets a block item under its own id, so fromSource finds it. Then one item goes under
     * every id DropTypes reads: of the class that Items or another file casts it to, otherwise a
     * plain item; the sign and the book and quill get the classes whose use places the sign and
     * opens the book editor, the item the bed block gives (DropTypes.bed) the class that places it, and the bow (DropTypes.bow) the class whose use draws and fires it. The armour pieces take the material ArmorItem repairs with the diamond. Names
     * are opaque placeholders.
     */
    public static void initialize()
    {
        for (Object entry : Block3.blockRegistry)
        {
            int id = Block3.getIdFromBlock((Block3)entry);
            if (id != 0)
            {
                ownerId.register(id, "Item.name." + id, new BlockItem((Block3)entry).setName("Item.name." + id));
            }
        }
        for (int id = 256; id <= 2267; ++id)
        {
            if (id > 408 && id < 417 || id > 422 && id < 2256)
            {
                continue;
            }
            Item item;
            if (id >= 310 && id <= 313)
            {
                item = new ArmorItem(RenderMode.QUINARY, 0, id - 310);
            }
            else if (id == 323)
            {
                item = new ExtinguishingBlock();
            }
            else if (id == 386)
            {
                item = new WritableBookItem();
            }
            else if (id == 358)
            {
                item = new MapItemHandler();
            }
            else if (id == 373)
            {
                item = new EnchantmentItemHandler();
            }
            else if (id == 403)
            {
                item = new TaggedStackItem();
            }
            else if (id == 355)
            {
                item = new ItemRowPlacer();
            }
            else if (id == 261)
            {
                item = new BowChargeAction();
            }
            else
            {
                item = new Item();
            }
            ownerId.register(id, "Item.name." + id, item.setName("Item.name." + id));
        }
    }

    public static Item fromId(int id)
    {
        // The cast throws ClassCastException if the registry holds a non-Item under this id.
        return (Item)ownerId.get(id);
    }

    private Item setText(String text)
    {
        this.text = text;
        return this;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public String describe(ItemStack stack)
    {
        String text = this.getDisplayText(stack);
        if (text == null)
        {
            text = StringTable2.strings[3];
        }
        else
        {
            text = TextFormatter.format(text);
        }
        return (StringTable2.strings[3] + TextFormatter.format(text + ClientStrings.stringTable[874])).trim();
    }

    private Item setCachedKey(String cachedKey)
    {
        this.cachedKey = cachedKey;
        return this;
    }

    public BlockStateValue getProvider(int index1, int index2)
    {
        return this.getParentAt(index1);
    }

    public Multimap createMultimap()
    {
        return HashMultimap.create();
    }
    private Item activate()
    {
        this.active = true;
        return this;
    }

    public Item setName(String name)
    {
        this.name = name;
        return this;
    }

    public final boolean hasOwner(ItemStack stack)
    {
        // getText ignores the stack, so the result depends only on this instance's text.
        return this.getText(stack) != null;
    }

    private EventType name2;

    public final boolean hasTarget()
    {
        return this.target != null;
    }
}
