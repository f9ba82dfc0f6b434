/*
 * Implements a help command that needs permission level 0. It sorts the commands the sender may
 * use and checks an optional one-based page argument, turning a failed argument into a usage
 * message or an unknown-command error. It then sends a dark green header with the page numbers and
 * one usage line per command, where clicking a line suggests that command. On the first page,
 * senders that are combat entities also get an extra green line.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HelpCommand extends AbstractArgumentParser {
   @Override
   public final String getCommandName() {
      return StringTable4.constants[872];
   }

   // Lists the commands available to the sender, seven per page.
   @Override
   public final void execute(ICommandSender var1, String[] var2) {
      List var5;
      Collections.sort(var5 = MinecraftServer.getServer()
         .commandManager
         .listAll(var1));
      List var3 = var5;
      // Zero-based index of the last page: 15 commands give 14 / 7 = 2, so three pages; an empty
      // list gives -1 / 7 = 0 through integer division, so one page.
      int var6 = (var5.size() - 1) / 7;
      int var7;
      try {
         // The argument must lie between 1 and the page count, and is then made zero-based.
         var7 = var2.length == 0 ? 0 : parseIntBounded(var1, var2[0], 1, var6 + 1) - 1;
      } catch (TranslatedException var10) {
         Map var12 = MinecraftServer.getServer()
            .commandManager
            .getLookup();
         Command2 var11;
         // A failed page argument that names a command shows that command's usage. Packet2 that is
         // not a number reports an unknown command. Only a number outside the range rethrows the
         // original error.
         if ((var11 = (Command2)var12.get(var2[0])) != null) {
            throw new FormattedMessageException3(var11.getCommandUsage());
         }

         // The text "-1" is handled the same way as text that is not a number.
         if (MathHelper.parseIntOrDefault(var2[0], -1) == -1) {
            throw new CommandNotFoundException();
         }

         throw var10;
      }

      // Clamps the end of the page to the list size: page index 2 of 15 commands gives min(21, 15)
      // = 15, showing only the command at index 14.
      int var4 = Math.min((var7 + 1) * 7, var3.size());
      FormattedText var13;
      (var13 = new FormattedText(CommandStrings.entries[1014], var7 + 1, var6 + 1))
         .getStyle()
         .setColor(Action2.DARK_GREEN);
      var1.registerListener(var13);

      for (int var9 = var7 * 7; var9 < var4; var9++) {
         Command2 var14 = (Command2)var3.get(var9);
         FormattedText var15;
         (var15 = new FormattedText(var14.getCommandUsage()))
            .getStyle()
            .setClickEvent(
               new ResourceKey(
                  ClickAction.SUGGEST_COMMAND,
                  SharedStrings.entries[92] + var14.getCommandName() + SharedStrings.entries[113]
               )
            );
         var1.registerListener(var15);
      }

      if (var7 == 0 && var1 instanceof AbstractCombatEntity) {
         FormattedText var16;
         (var16 = new FormattedText(CommandStrings.entries[1015])).getStyle()
            .setColor(Action2.GREEN);
         var1.registerListener(var16);
      }
   }

   @Override
   public final int getRequiredPermissionLevel() {
      return 0;
   }

   @Override
   public final String getCommandUsage() {
      return CommandStrings.entries[1013];
   }

   @Override
   public final List getAliases() {
      return Arrays.asList(SharedStrings.entries[967]);
   }
}
