/*
 * Console command that takes an amount and an optional player, and needs permission level 2. With
 * a suffix, the amount is added to the target as experience; without one, it is passed to
 * onPickupItem. Tab completion offers player names for the second argument.
 */
package unnamed;

import java.util.List;

public final class IntegerSettingCommand extends AbstractArgumentParser {
   @Override
   public final String getCommandUsage() {
      return StringConstants2.constantStrings[676];
   }

   @Override
   public final int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public final void execute(ICommandSender sender, String[] args) {
      if(args.length <= 0) {
         throw new FormattedMessageException3(StringConstants2.constantStrings[676]);
      } else {
         String value = args[0];
         // Either of two suffix strings marks a relative amount. The suffix is stripped only when
         // something comes before it, so a lone suffix is parsed as it stands.
         boolean relative = value.endsWith(Strings.values[279]) || value.endsWith(LiteralStrings.strings[966]);
         if(relative && value.length() > 1) {
            value = value.substring(0, value.length() - 1);
         }

         int amount = this.parseIntOrThrow(value);
         // The sign is split off so that the chosen message text, not the logged number, shows
         // whether points were added or taken.
         boolean negative = amount < 0;
         if(negative) {
            amount = -amount;
         }

         ServerPlayer target;
         // With no second argument the sender itself is the target.
         if(args.length > 1) {
            target = this.parsePlayer(sender, args[1]);
         } else {
            target = this.asPlayer(sender);
         }

         // Relative amounts may be negative: "-5" with a suffix calls addExperience(-5) and logs 5
         // with the subtract message.
         if(relative) {
            if(negative) {
               target.addExperience(-amount);
               logCommand(sender, this, StringConstants2.constantStrings[677], new Object[]{Integer.valueOf(amount), target.getName()});
            } else {
               target.addExperience(amount);
               logCommand(sender, this, StringConstants2.constantStrings[678], new Object[]{Integer.valueOf(amount), target.getName()});
            }
         } else {
            // Absolute amounts below zero are rejected before the target is touched.
            if(negative) {
               throw new FormattedMessageException3(StringConstants2.constantStrings[679]);
            }

            target.onPickupItem(amount);
            logCommand(sender, this, StringConstants2.constantStrings[680], new Object[]{Integer.valueOf(amount), target.getName()});
         }

      }
   }

   @Override
   public final String getCommandName() {
      return StringConstants2.constantStrings[675];
   }

   @Override
   public final boolean isPlayerNameArg(String[] args, int index) {
      return index == 1;
   }

   @Override
   public final List tabComplete(String[] args) {
      // Offers online player names only while the second argument is being typed; otherwise it
      // returns null.
      return args.length == 2?filterByPrefix(args, MinecraftServer.getServer().anchor.getOnlinePlayerNames()):null;
   }
}
