/*
 * Implements a bucket-like item whose mode block decides what it does. With OFF_MODE it picks up a
 * metadata-0 source block at the looked-at position; otherwise it places its mode block beside the
 * hit face. resolve traces the player's look and checks placement permission. It then either calls
 * decrementPower to hand out the filled result or calls placeFluid to set the block and return an
 * empty DENIED stack. In a world with hasCeiling, placeFluid with ACTIVE_MODE only plays a sound
 * and spawns particles.
 */
package unnamed;

public final class BucketItem extends Item {
    
	private AbstractRelay world;
	private BanListCommand neighborCache;
	private PositionEntry tickSchedule;
	private BoxPacket powerLevel;
	private AggressiveMob stateMap;
	private Block3 mode;
    
	private TrueTypeFontRenderer worldAccess;
    
    @Override
	public final ItemStack resolve(ItemStack stack, AbstractWorld worldIn, AbstractCombatEntity player) {
		boolean empty = this.mode == Blocks.OFF_MODE;
        
        HitResult hit = traceLook(worldIn, player, empty);
         
        if (hit == null) {
            return stack;
        }
         
        if (hit.mode == HitType.AIR_TYPE) {
            int x = hit.left;
            int y = hit.right;
            int z = hit.top;
            // Both branches stop if the world refuses the player at the hit position, and again if
            // canMountEntity rejects the stack.
            if (!worldIn.canPlaceEntity(player, x, y, z)) {
                return stack;
            }
             
            if (empty) {
                if (!player.canMountEntity(stack)) {
                    return stack;
                }
                 
                Block3 block = worldIn.getBlockStateAt(x, y, z);
                Block blockType = block.material;
                int meta = worldIn.getBlockMetadata(x, y, z);
                 
                // Only a metadata 0 source is picked up: still water gives CONSUMED, still lava gives SPENT.
                if ((blockType == Block.iceComponent) && (meta == 0)) {
                    worldIn.setBlockToAir(x, y, z);
                    return decrementPower(stack, player, DropTypes.CONSUMED);
                }
                 
                if ((blockType == Block.bedComponent) && (meta == 0)) {
                    worldIn.setBlockToAir(x, y, z);
                    return decrementPower(stack, player, DropTypes.SPENT);
                }
            } else {
                if (this.mode == Blocks.OFF_MODE) {
                    return new ItemStack(DropTypes.DENIED);
                }
                 
                // step to the neighbouring block on the hit side
                if (hit.bottom == 0) {
                    y--;
                }
                 
                if (hit.bottom == 1) {
                    y++;
                }
                 
                if (hit.bottom == 2) {
                    z--;
                }
                 
                if (hit.bottom == 3) {
                    z++;
                }
                 
                if (hit.bottom == 4) {
                    x--;
                }
                 
                if (hit.bottom == 5) {
                    x++;
                }
                 
                if (!player.canMountEntity(stack)) {
                    return stack;
                }
                 
                // After a successful emit the held stack becomes DENIED unless the player is in
                // creative.
                if ((placeFluid(worldIn, x, y, z)) && (!player.abilities.creative)) {
                    return new ItemStack(DropTypes.DENIED);
                }
            }
        }
         
        return stack;
    }
	
	public final boolean placeFluid(AbstractWorld worldIn, int x, int y, int z) {
		if (this.mode == Blocks.OFF_MODE) {
			return false;
		}
		
		Block3 block = worldIn.getBlockStateAt(x, y, z);
		Block blockType = block.material;
		// Any non-solid block counts as replaceable, so placement goes ahead on air or non-solid
		// blocks and stops on solid ones.
		boolean attachedmode = !blockType.isSolid();
		
		if( !(worldIn.isAirAt(x, y, z) || attachedmode) ) 
			return false;
		
		// Nothing is placed here, yet true is still returned, so resolve empties the bucket all
		// the same. The pitch is 2.6 plus 0.8 times a difference in (-1, 1), roughly 1.8 to 3.4.
		if (worldIn.worldSettings.hasCeiling && this.mode == Blocks.ACTIVE_MODE)
		{
				worldIn.playSound(x + 0.5F, y + 0.5F, z + 0.5F, 
					       ClientStrings.stringTable[970], 0.5F, 2.6F + 
									(worldIn.rand.nextFloat() - 
									worldIn.rand.nextFloat()) * 0.8F);
				
				for (int i = 0; i < 8; i++) {
				  worldIn.spawnParticle(ClientStrings.stringTable[453], x + 
						  						Math.random(), 
						  						y + Math.random(), 
						  						z + Math.random(), 0.0D, 0.0D, 0.0D);
				}
		}
		else {
			// Only the server side replaces an attached block that is not a liquid.
			if (!worldIn.isRemote && attachedmode && !blockType.isTransparent()) {
				worldIn.destroyBlock(x, y, z, true);
			}
			
			// Metadata 0 marks the placed block as a source, the same value resolve requires for
			// pickup; flag 3 is passed through to the world.
			worldIn.setBlockAndMeta(x, y, z, this.mode, 0, 3);
		} return true;

    }
   
    public BucketItem(Block3 mode) {
        this.stackLimit = 1;
        
        this.mode = mode;
        this.parent = EventType.ROOT;
	}
    
	
	/**
	 * Creative players keep the stack unchanged.
	 */
	private static ItemStack decrementPower(ItemStack stack, AbstractCombatEntity player, Item item) {
        if (player.abilities.creative) {
            return stack;
        }
         
        // e.g. count 3 becomes 2, the filled item is added to the inventory or given directly, and
        // the 2-stack is returned; a last item is swapped for the filled item instead.
        if (--stack.count <= 0)
            return new ItemStack(item);
         
        if (!player.inventory2.insertStack(new ItemStack(item))) {
            player.giveItem(new ItemStack(item, 1, 0));
        }
         
        return stack;
    }
	
}
