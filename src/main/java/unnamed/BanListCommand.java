package unnamed;

import java.util.List;

public final class BanListCommand extends AbstractArgumentParser {
   private WeightedStateType stateType;
   private TypedItemEntry itemEntry;

   @Override
   public final int getRequiredPermissionLevel() {
      return 3;
   }

   // Prints either the banned IP list or the banned player list, depending on the first argument.
   @Override
   public final void execute(ICommandSender sender, String[] args) {
      // The match is case-insensitive. With no argument, or any other first argument, the banned
      // player list is shown.
      if(args.length > 0 && args[0].equalsIgnoreCase(StringPool.values[950])) {
         sender.registerListener(new FormattedText(StringPool.values[951], new Object[]{Integer.valueOf(MinecraftServer.getServer().anchor.bannedIps.getKeys().length)}));
         sender.registerListener(new PlainTextNode(joinWithCommas((Object[])MinecraftServer.getServer().anchor.bannedIps.getKeys())));
      } else {
         sender.registerListener(new FormattedText(StringPool.values[952], new Object[]{Integer.valueOf(MinecraftServer.getServer().anchor.bannedPlayers.getKeys().length)}));
         sender.registerListener(new PlainTextNode(joinWithCommas((Object[])MinecraftServer.getServer().anchor.bannedPlayers.getKeys())));
      }

   }

   @Override
   public final String getCommandName() {
      return StringPool.values[948];
   }

   @Override
   public final boolean canUse(ICommandSender sender) {
      // Usable only while at least one of the two ban lists is enabled, and the base permission
      // check must also pass.
      return (MinecraftServer.getServer().anchor.bannedIps.enabled || MinecraftServer.getServer().anchor.bannedPlayers.enabled) && super.canUse(sender);
   }

   @Override
   public final List tabComplete(String[] args) {
      // Only the first argument is completed, from the two list choices. Any later argument gets
      // null.
      return args.length == 1?filterByPrefix(args, StringPool.values[953], StringPool.values[950]):null;
   }

   @Override
   public final String getCommandUsage() {
      return StringPool.values[949];
   }
}
