/*
 * Clears matching item stacks from a player's main, armor and offhand slots, then pushes the
 * changes to the client and reports the total. The optional arguments are player, item and damage
 * value, in that order. Each one narrows the filter, and a missing one matches everything.
 */
package unnamed;

import java.util.List;

public final class ItemClearCommand extends AbstractArgumentParser
{
	private EntitySelector selector;
	
	@Override
	public final String getCommandName()
	{
		return ClientStrings.stringTable[481];
	}
	
	@Override
	public final String getCommandUsage()
	{
		return LiteralStrings.strings[715];
	}
	
	@Override
	public final void execute(ICommandSender sender, String[] args)
	{
		// With no arguments the sender itself must be the target player.
		ServerPlayer player = args.length == 0 ? asPlayer(sender) : parsePlayer(sender, args[0]);
		Item block = null;
		// -1 stands for "any damage value".
		int meta = -1;
		
		if (args.length >= 2)
		{
			block = parseBlockState(sender, args[1]);
		}
		if (args.length >= 3)
		{
			meta = parseInt(sender, args[2], 0);
		}
		// An item name that does not resolve is rejected before any slot is touched.
		if (args.length >= 2 && block == null)
		{
			throw new MessageArgsException(LiteralStrings.strings[716], new Object[] {player.getName()});
		}
		
        PlayerInventory inventory = player.inventory2;
        // Despite its name, slotId is compared with each stack's itemDamage, not with a slot
        // index.
        int slotId = meta;
        Item blockFilter = block;
        
        int count = 0;
        int i;

        for (i = 0; i < inventory.mainSlots.length; ++i)
        {
        	ItemStack itemStack;
                      
            if ((itemStack = inventory.mainSlots[i]) != null && (blockFilter == null || itemStack.item == blockFilter) && (slotId < 0 || itemStack.itemDamage == slotId))
            {
                // The count adds stack sizes, not stacks: stacks of 64 and 3 add 67.
                count += itemStack.count;
                inventory.mainSlots[i] = null;
            }
        }

        for (i = 0; i < inventory.armorSlots.length; ++i)
        {
        	ItemStack itemStack;

            if ((itemStack = inventory.armorSlots[i]) != null && (blockFilter == null || itemStack.item == blockFilter) && (slotId < 0 || itemStack.itemDamage == slotId))
            {
                count += itemStack.count;
                inventory.armorSlots[i] = null;
            }
        }

        if (inventory.offhandSlot != null && (blockFilter == null || inventory.offhandSlot.item == blockFilter) && (slotId < 0 || inventory.offhandSlot.itemDamage == slotId))
        {
            count += inventory.offhandSlot.count;
            inventory.offhandSlot = null;
        }
		
        // The inventory container is synced after all three slot groups are cleared, so one update
        // covers every change.
        player.inventoryContainer.detectAndSendChanges();
        if (!player.abilities.creative)
        {
        	player.updateHeldItem();
        }

		// Nothing matched, so the slots are unchanged; this reuses the unknown-item error message.
		if (count == 0)
		{
			throw new MessageArgsException(LiteralStrings.strings[716], new Object[] {player.getName()});
		}
		else
		{
			logCommand(sender, this, LiteralStrings.strings[717], new Object[] {player.getName(), count});
		}
	}
	
	@Override
	public final List tabComplete(String[] args)
	{
		// The first argument completes to online player names and the second to registered item
		// keys. Other positions get no suggestions.
		return args.length == 1 ? filterByPrefix(args, MinecraftServer.getServer().anchor.getOnlinePlayerNames()) : (args.length == 2 ? filterIterableByPrefix(args, Item.ownerId.keys()) : null);
	}
	
	@Override
	public final boolean isPlayerNameArg(String[] args, int id)
	{
		return id == 0;
	}

	@Override
	public final int getRequiredPermissionLevel()
	{
		// Permission level 2 is needed to run the command.
		return 2;
	}
}
