/*
 * A block whose metadata, 0 to 3, holds a water level. Rain can raise the level by one. A water
 * bucket fills it to 3. A glass bottle, washing leather armour and putting out a burning entity
 * each lower it by one. Every change except rain goes through setStage, which clamps the value and
 * then calls notifyBlockChange. The level is also the block's weak power and sets the height of
 * the burning-entity check. Collision is built from a floor and four walls, and the icons for each
 * side are resolved in register.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.List;
import java.util.Random;

public final class WaterBasinBlock extends Block3
{
    @Override
	public final void register(KeyedLookup iconRegister) {
		// This must run before getSubItem or fromName are used, since both return these fields,
		// which stay null until then.
		this.stage0Icon = iconRegister.resolve(this.getDescriptionId() + StringTable5.strings[462]);
		this.stage2Icon = iconRegister.resolve(this.getDescriptionId() + Strings.strings[800]);
		this.cloudListId = iconRegister.resolve(this.getDescriptionId() + LiteralStrings.strings[437]);
		this.icon = iconRegister.resolve(this.getDescriptionId() + Strings.strings[799]);
	}

    @Override
	public final boolean hasComparatorInputOverride() {
		return true;
	}

    @Override
	public final BlockStateValue getSubItem(final int side, final int meta) {
		// Metadata is ignored: side 1 gives stage2Icon, side 0 gives cloudListId, and every other
		// side gives icon.
		return (side == 1) ? this.stage2Icon : ((side == 0) ? this.cloudListId : this.icon);
	}

    @Override
	public final void fillWithRain(final AbstractWorld world, final int x, final int y, final int z) {
		final int meta;
		// nextInt(20) == 1 gives a 1 in 20 chance per call, and the level only rises while it is
		// below 3, so it stops at 3. Flag 2 is passed here, but unlike setStage no
		// notifyBlockChange follows.
		if (world.rand.nextInt(20) == 1 && (meta = world.getBlockMetadata(x, y, z)) < 3) {
			world.setBlockMetadataWithFlags(x, y, z, meta + 1, 2);
		}
	}
	
    @Override
	public final int getRenderType() {
		return 24;
	}

    @Override
	public final boolean isOpaqueCube() {
		return false;
	}

    @Override
	public final boolean isFullCube() {
		return false;
	}

    @Override
	public final Item getItem(final AbstractWorld world, final int x, final int y, final int z) {
		// The same item is returned whatever the metadata, so no fill level is encoded in the
		// result.
		return DropTypes.cauldron;
	}

    @Override
	public final Item getItemDropped(final int meta, final Random random, final int fortune) {
		// Meta, random and fortune are all ignored, so every drop is the same item.
		return DropTypes.cauldron;
	}

    @Override
	public final int getWeakPower(final AbstractWorld world, final int x, final int y, final int z) {
		// Power equals the raw metadata, which setStage and fillWithRain keep between 0 and 3.
		final int metadata = world.getBlockMetadata(x, y, z);
		final int strength = metadata;
		final int power = metadata;
		
		return metadata;
	}
	
    @Override
	public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
		// On the client the click is reported as handled and nothing changes; the level is only
		// changed on the server side.
		if (world.isRemote) {
			return true;
		}
		final ItemStack heldStack;
		// An empty hand also counts as handled.
		if ((heldStack = player.inventory2.getCurrentItem()) == null) {
			return true;
		}
		final int metadata = world.getBlockMetadata(x, y, z);
		final int n = metadata;
		final int meta = metadata;
		final int meta2 = metadata;
		final ItemStack itemStack = heldStack;
		// A water bucket fills the block to 3 from any lower level and, unless the player is in
		// creative mode, swaps the held stack for an empty bucket. At level 3 nothing changes, but
		// true is still returned.
		if (heldStack.item == DropTypes.waterBucket) {
			if (meta2 < 3) {
				if (!player.abilities.creative) {
					player.inventory2.setEntry(player.inventory2.currentSlot, new ItemStack(DropTypes.bucket));
				}
				this.setStage(world, x, y, z, 3);
			}
			return true;
		}
		final ItemStack itemStack2 = heldStack;
		// A bottle needs a level above 0. In creative mode the inventory is left untouched and
		// only the level drops.
		if (heldStack.item == DropTypes.glassBottle) {
			if (meta2 > 0) {
				if (!player.abilities.creative) {
					final ItemStack bottleStack;
					// When insertStack returns false, the filled bottle is dropped centred 1.5
					// blocks above the block's base.
					if (!player.inventory2.insertStack(bottleStack = new ItemStack(DropTypes.potion, 1, 0))) {
						// When insertStack succeeds and the player is a ServerPlayer, the
						// inventory container contents are sent again instead.
						world.addEntity(new ItemEntity(world, x + 0.5, y + 1.5, z + 0.5, bottleStack));
					}
					else if (player instanceof ServerPlayer) {
						((ServerPlayer)player).sendContainerContents(player.inventoryContainer);
					}
					// The held bottle stack shrinks by one, and the slot is cleared once the count
					// reaches 0 or below.
					--heldStack.count;
					if (heldStack.count <= 0) {
						player.inventory2.setEntry(player.inventory2.currentSlot, null);
					}
				}
				// After this the bottle branch reaches the final return false, as does a bottle
				// used on an empty block.
				this.setStage(world, x, y, z, meta2 - 1);
			}
		}
		else if (meta2 > 0) {
			final ItemStack itemStack3 = heldStack;
			// Any other item acts only when the level is above 0 and the item is an ArmorItem
			// whose mode is RenderMode.leather; every other item ends at return false.
			if (heldStack.item instanceof ArmorItem) {
				final ItemStack itemStack4 = heldStack;
				final ArmorItem armorItem;
				if ((armorItem = (ArmorItem)heldStack.item).mode == RenderMode.leather) {
					final ItemStack itemStack5 = heldStack;
					final ArmorItem armor;
					final ArmorItem armor2 = armor = armorItem;
					final ItemStack itemStack6 = heldStack;
					final ArmorItem armor3 = armor;
					if (armorItem.mode == RenderMode.leather) {
						final ItemStack itemStack7 = itemStack6;
						final NBTTagCompound tag;
						final NBTTagCompound compound;
						// If the stack's tag holds the named sub-compound with the named key, that
						// key is removed. The level drops by one whether or not the key was found.
						if ((tag = itemStack6.tagCompound) != null && (compound = tag.getCompound(Strings.strings[919])).hasKey(Strings.strings[924])) {
							compound.remove(Strings.strings[924]);
						}
					}
					this.setStage(world, x, y, z, meta2 - 1);
					return true;
				}
			}
		}
		return false;
	}
	
    @Override
	public final void setBlockBoundsForItemRender() {
		this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
	}

    @Override
	public final void onEntityCollidedWithBlock(final AbstractWorld world, final int x, final int y, final int z, final Entity entity) {
		// Threshold examples: meta 1 gives y + 9/16 = y + 0.5625, and meta 3 gives y + 0.9375.
		// Here meta is not clamped, unlike in getHeightFraction.
		final int meta = world.getBlockMetadata(x, y, z);
		// a burning entity whose bottom is below the fill height is put out and lowers the level by one
		if (!world.isRemote && entity.isBurning() && meta > 0 && entity.boundingBox.minY <= y + (6.0f + 3 * meta) / 16.0f) {
			entity.fireTimer = 0;
			this.setStage(world, x, y, z, meta - 1);
		}
	}
	
    @Override
	public final void addCollisionBoxesToList(final AbstractWorld world, final int x, final int y, final int z, final BoundingBox2 box, final List list, final Entity entity) {
        // The hull is built from five boxes: a floor 0.3125 (5/16) high, then walls 0.125 (2/16)
        // thick on the low-x, low-z, high-x and high-z sides. Each box is set as the block bounds
        // just before the super call that adds it.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.3125f, 1.0f);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 0.125f, 1.0f, 1.0f);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.125f);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        this.setBlockBounds(0.875f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 0.875f, 1.0f, 1.0f, 1.0f);
		super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
		// This restores full-cube bounds, so the last wall's bounds are not left set on the block.
		this.setBlockBoundsForItemRender();
	}
	
	private void setStage(final AbstractWorld world, final int x, final int y, final int z, int metaValue) {
		// Clamping keeps the level between 0 and 3, so 0 - 1 would stay 0. Flag 2 is passed, and
		// notifyBlockChange is then called with this block.
		metaValue = MathHelper.clampInt(metaValue, 0, 3);
		world.setBlockMetadataWithFlags(x, y, z, metaValue, 2);
		world.notifyBlockChange(x, y, z, this);
	}
	
	public static float getHeightFraction(final int meta) {
		// Examples: meta 0 gives 6/16 = 0.375, meta 2 gives 12/16 = 0.75, and an out-of-range 5
		// clamps to 3, giving 15/16 = 0.9375.
		return (6 + MathHelper.clampInt(meta, 0, 3) * 3) / 16.0f;
	}
	
	public static BlockStateValue fromName(final String s) {
		// This reads Blocks.cauldron's icons, which stay null until register has run on that
		// instance. Any other name returns null.
		return s.equals(StringTable5.strings[207]) ? ((WaterBasinBlock) Blocks.cauldron).stage0Icon : (s.equals(StringTable5.strings[463]) ? ((WaterBasinBlock) Blocks.cauldron).cloudListId : null);
	}
	
	public WaterBasinBlock() {
		super(Block.sealedComponent);
	}

    private BlockStateValue stage0Icon;
    private BlockStateValue stage2Icon;
    private BlockStateValue cloudListId;
    private PlantBlock SoundRegistry;
	private ServerInfoRecord swampColorMap;
	private EnumOrdinalMap ordinalMap;
	private QuickSortTask cachedY;
}
