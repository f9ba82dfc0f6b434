package unnamed;

/**
 * The tile entity of the beacon. Its inventory is the single payment slot, which holds one item
 * at a time; levels is the height of the pyramid under it, and primaryEffect and secondaryEffect
 * are the ids of the effects the player chose, 0 for none.
 */
public class BeaconTileEntity extends WorldTileEntity implements ItemInventory {

	public ItemStack payment;
	public String customName;
	public int levels;
	public int primaryEffect;
	public int secondaryEffect;
	/**
	 * The effects the beacon screen offers, one row per pyramid level: rows 0 to 2 are the primary
	 * choices a pyramid of 1, 2 and 3 levels unlocks, row 3 the secondary choices of a full one.
	 */
	public static StatusEffect[][] levelGroups = new StatusEffect[][] {
			{StatusEffect.moveSpeed, StatusEffect.digSpeed},
			{StatusEffect.resistance, StatusEffect.jump},
			{StatusEffect.damageBoost},
			{StatusEffect.regeneration}};
	/** The beam state the beacon renderer keeps here: whether the beam shows, the world tick it
	 * was last advanced at, and how far it has faded in (0 to 1). */
	public boolean lightActive;
	public long lastBeamTick;
	public float beamProgress;

	/**
	 * Every 80 ticks the beacon measures its pyramid again.
	 */
	@Override
	public final void onLoad() {
		if (this.world != null && this.world.worldInfo.getLastTick() % 80L == 0L) {
			this.updatePyramid();
		}
	}

	/**
	 * A level counts while the whole square under it, one block wider on each side than the level
	 * above, is made of iron, gold, diamond or emerald blocks; at most four levels count. The beam
	 * shows while at least one level stands and the sky is open above the beacon.
	 */
	private void updatePyramid() {
		this.levels = 0;
		for (int level = 1; level <= 4; ++level) {
			int y = this.posY - level;
			if (y < 0) {
				break;
			}

			boolean complete = true;
			for (int x = this.posX - level; x <= this.posX + level && complete; ++x) {
				for (int z = this.posZ - level; z <= this.posZ + level; ++z) {
					Block3 block = this.world.getBlockStateAt(x, y, z);
					if (block != Blocks.ironBlock && block != Blocks.goldBlock && block != Blocks.diamondBlock && block != Blocks.emeraldBlock) {
						complete = false;
						break;
					}
				}
			}

			if (!complete) {
				break;
			}

			this.levels = level;
		}

		this.lightActive = this.levels > 0 && this.world.isOpenToSky(this.posX, this.posY + 1, this.posZ);
	}

	@Override
	public final boolean canInteract(AbstractCombatEntity entityplayer) {
		// The tile must still be the one registered at its own position, and the player within 8
		// blocks (64 is 8 squared).
		if (this.world.getTileEntity(this.posX, this.posY, this.posZ) != this) {
			return false;
		} else {
			return entityplayer.getDistanceSq((double) this.posX + 0.5D,
					(double) this.posY + 0.5D, (double) this.posZ + 0.5D) <= 64.0D;
		}
	}

	@Override
	public final int getCapacity() {
		return 1;
	}

	@Override
	public final int getSize() {
		return 1;
	}

	@Override
	public final ItemStack getEntryAt(int i, int j) {
		// The slot holds a single item, so any removal empties it.
		if (i == 0 && this.payment != null) {
			ItemStack itemstack = this.payment;
			this.payment = null;
			return itemstack;
		} else {
			return null;
		}
	}

	@Override
	public final ItemStack peekEntry(int i) {
		return i == 0 ? this.payment : null;
	}

	@Override
	public final ItemStack removeEntry(int i) {
		return this.getEntryAt(i, 1);
	}

	@Override
	public final void setEntry(int i, ItemStack itemstack) {
		if (i == 0) {
			this.payment = itemstack;
		}
	}

	@Override
	public final boolean hasEntry(int i, ItemStack itemstack) {
		return i == 0;
	}

	@Override
	public final String getName() {
		return this.hasCustomName() ? this.customName
				: Blocks.noBoundsBlock.getDescriptionId();
	}

	/**
	 * True when the beacon was given a name of its own.
	 */
	public final boolean hasCustomName() {
		return this.customName != null && this.customName.length() > 0;
	}

	@Override
	public final boolean hasCustomInventoryName() {
		return this.hasCustomName();
	}

	@Override
	public final void updateLighting() {
		this.updateNeighbors();
	}

	@Override
	public final void closeInventory() {
	}

	@Override
	public final void openInventory() {
	}

	/** Sets the first effect chosen on the beacon screen. */
	public final void setPrimaryEffect(int effectId) {
		this.primaryEffect = effectId;
	}

	/** Sets the second effect chosen on the beacon screen. */
	public final void setSecondaryEffect(int effectId) {
		this.secondaryEffect = effectId;
	}
}
