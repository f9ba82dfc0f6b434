/*
 * A block three-quarters tall that lets light through and owns a WanderingFlyer tile entity. It
 * picks one of three registered textures by face. On placement it copies the item's display name
 * onto that tile entity. On random ticks it sends particles toward itself from matching blocks
 * nearby. When activated on the server it opens a screen that carries that name.
 */
package unnamed;

import java.util.Random;

public final class DecorativeBlock extends BlockPlacer
{
	private BlockStateValue sideIcon;

	private StatusFormatter effectType;
	private DecodeError     worldAccess;
	private SwitchMapHolder sound4;

	
	private ResourceStreamHandler material9;
	private BlockStateValue topIcon;

	
	@Override
	public final boolean isOpaqueCube()
	{
		return false;
	}

	
	@Override
	public final boolean isFullCube()
	{
		return false;
	}
	
	
	@Override
	public final void register(KeyedLookup register)
	{
		// The three textures are looked up under the description id plus three different suffixes,
		// and getSubItem hands them out.
		icon = register.resolve(getDescriptionId() + Strings.table[799]);
		topIcon = register.resolve(getDescriptionId() + Strings.table[800]);
		sideIcon = register.resolve(getDescriptionId() + LiteralStrings.strings[437]);
	}

	
	@Override
	public final BlockStateValue getSubItem(int i, int j)
	{
		// Face 0 gets sideIcon, face 1 gets topIcon, and every other face gets the inherited icon.
		if (i == 0) return sideIcon;
		if (i == 1) return topIcon;
		return icon;
	}
	
	
	@Override
	public final void onBlockPlacedBy(AbstractWorld worldSource, int x, int y, int z, LivingEntity playerEntity, ItemStack stack)
	{
		super.onBlockPlacedBy(worldSource, x, y, z, playerEntity, stack);
		if (stack.hasDisplayName())
		{
			// The cast relies on resolve having created a WanderingFlyer at this position.
			WanderingFlyer entity = (WanderingFlyer)worldSource.getTileEntity(x, y, z);
			String name = stack.getDisplayName();
			{
				WanderingFlyer entity1 = entity;
				{
					entity.customName = name;	
				}
			}
		}
	}

	
	@Override
	public final void updateTick(AbstractWorld world, int x1, int y, int z1, Random rnd)
	{
		super.updateTick(world, x1, y, z1, rnd);
		
		for (int x2 = x1 - 2; x2 <= x1 + 2; x2++)
		{
			for (int z2 = z1 - 2; z2 <= z1 + 2; z2++)
			{
				// only the outer ring of the 5x5 area is checked
				if (x2 > x1 - 2 && x2 < x1 + 2 && z2 == z1 - 1) z2 = z1 + 2;
				
				// Each visited column has a 1 in 16 chance per tick of being examined at heights y
				// and y+1.
				if (rnd.nextInt(16) == 0)
				{
					for (int y1 = y; y1 <= y + 1; y1++)
					{
						if (world.getBlockStateAt(x2, y1, z2) == Blocks.bottom)
						{
							// Integer division truncates toward zero, so an offset of 2 probes 1
							// block in, while an offset of -1 probes the block's own column. A
							// solid probe stops the height loop for that column.
							if (!world.isAirAt((x2 - x1) / 2 + x1, y1, (z2 - z1) / 2 + z1)) break;
							
							// The particle starts 2 blocks above the block's centre. Its motion
							// points toward the matched block, with up to half a block of random
							// spread.
							world.spawnParticle(ClientStrings.stringTable[950], (double)x1 + 0.5D, (double)y + 2D, (double)z1 + 0.5D, (float)(x2 - x1) + rnd.nextFloat() - 0.5D, (float)(y1 - y) - rnd.nextFloat() - 1, (float)(z2 - z1) + rnd.nextFloat() - 0.5D);
						}
					}
				}
			}
		}
	}

	
	@Override
	public final boolean onBlockActivated(AbstractWorld world, int i, int j, int k, AbstractCombatEntity entityplayer, int l, float f, float f1, float f2)
	{
		// The client reports the click as handled without opening anything.
		if (world.isRemote) return true;
		
		{
			WanderingFlyer villager = (WanderingFlyer)world.getTileEntity(i, j, k);
			{
				entityplayer.openEnchantingTable(i, j, k, villager.hasCustomName() ? villager.hasCustomName() ? villager.customName : CrashMessages.table[70] : null);
			}
		}
		
		return true;
	}
	

	@Override
	public final WorldTileEntity resolve(int id)
	{
		// Every id yields a new WanderingFlyer, which both casts above depend on.
		return new WanderingFlyer();
	}

	public DecorativeBlock()
	{
		super(Block.plankComponent);
		// The top is at 0.75, so the block is not a full cube, matching isFullCube.
		setBlockBounds(0, 0, 0, 1, 0.75f, 1);
		DecorativeBlock decorativeBlock = this;
		{
			lightOpacity = 0;
		}
		
		EventType animation = EventType.ALERT;
		{
			DecorativeBlock decorativeBlock1 = this;
			{
				interpolator = animation;
			}
		}
	}
}
