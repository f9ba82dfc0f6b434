package unnamed;

public final class DropperBlock extends FlowingFluidBlock {
	@Override
	public final Transformer resolveFlowType(ItemStack par1ItemStack) {
		return transformer;
	}

	/**
	 * Returns a new tile entity for this block.
	 */
	@Override
	public final WorldTileEntity resolve(int par1) {
		return new DropperTileEntity();
	}

	/**
	 * Passes one item from a chosen slot to the inventory this block faces, or else to the transformer. Plays event
	 * 1001 when no slot is chosen.
	 */
	@Override
	public final void updateFlow(AbstractWorld par1i, int par2, int par3, int par4) {
		LevelBlockSource chunk = new LevelBlockSource(par1i, par2, par3, par4);
		// The tile entity must be a DispenserTileEntity, or the cast throws.
		DispenserTileEntity inventoryDispenser = (DispenserTileEntity) chunk.getBounds();

		if (inventoryDispenser != null) {
			int i1 = inventoryDispenser.findEmptySlotIndex();

			if (i1 < 0) {
				par1i.playWorldEvent(1001, par2, par3, par4, 0);
			} else {
				// Stack in the chosen slot and the direction the block faces
				ItemStack itemstack = inventoryDispenser.slots[i1];
				// The low three metadata bits select the facing used to index the DirectionOffsets offset
				// tables.
				int j1 = par1i.getBlockMetadata(par2, par3, par4) & 7;
				ItemInventory tileentity = HopperTileEntity.findTile(par1i, par2 + DirectionOffsets.xOffsets[j1], par3
						+ DirectionOffsets.yOffsets[j1], par4 + DirectionOffsets.zOffsets[j1]);
				ItemStack itemstack1;

				// Insert into the inventory in front if there is one, otherwise hand the stack to the transformer
				if (tileentity != null) {
					// A single item is offered to the inventory in front, through the face
					// opposite this block's facing.
					itemstack1 = HopperTileEntity.insertStack(tileentity, itemstack.copy().splitOff(1),
							DirectionOffsets.oppositeFaceIndices[j1]);

					// Null means the item was accepted, so the slot loses one item and is emptied
					// at zero. Otherwise the slot keeps its stack.
					if (itemstack1 == null) {
						itemstack1 = itemstack.copy();

						if (--itemstack1.count == 0) {
							itemstack1 = null;
						}
					} else {
						itemstack1 = itemstack.copy();
					}
				} else {
					itemstack1 = transformer.transform(chunk, itemstack);

					// A zero-count stack from the transformer empties the slot.
					if (itemstack1 != null && itemstack1.count == 0) {
						itemstack1 = null;
					}
				}

				inventoryDispenser.setEntry(i1, itemstack1);
			}
		}
	}

	/**
	 * Resolves the four textures used by this block.
	 */
	@Override
	public final void register(KeyedLookup parIconRegister) {
		this.icon = parIconRegister.resolve(Strings.strings[973]);
		this.sourceState = parIconRegister.resolve(Strings.strings[974]);
		// Only the last two textures take the block's prefix.
		this.fallingState = parIconRegister.resolve(this.getDescriptionId() + Strings.strings[975]);
		this.flowingState = parIconRegister.resolve(this.getDescriptionId() + Strings.strings[976]);
	}

	private ErrorCodeException4 pendingTick;
	private BlockEntityData spawnHandler;
	private StatusBundle spawnRules;
	private Transformer transformer = new BasePathStepper();
}
