package unnamed;

/**
 * The tile entity of the beacon. Its inventory is the single payment slot, which holds one item
 * at a time; levels is the height of the pyramid under it, and primaryEffect and secondaryEffect
 * are the ids of the effects the player chose, 0 for none.
 */
public class BeaconTileEntity extends WorldTileEntity implements ChunkSource {

	public ItemStack payment;
	public String customName;
	public int levels;
	public int primaryEffect;
	public int secondaryEffect;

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
	public final boolean isEmpty2() {
		return this.hasCustomName();
	}

	@Override
	public final void updateLighting() {
		this.markDirty();
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void compact() {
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
