/*
 * Holds a fixed set of two UUIDs, parsed from string table entries, and answers membership checks
 * against it. Separately, it prints three chat lines built from shared text parts and table
 * strings. The two static methods share no state and need no call order.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

public final class EventHandler2
{
   private ProgressBarWidget progressBar;
   private OptionsPanel optionsPanel;
   private ByteValueType sessionHolder;
   private ButtonList buttonList;
   /**
    * The set is built once when the class loads, so an unparsable table entry makes
    * UUID.fromString throw and the class fails to initialize.
    */
   private static Set<UUID> whitelistedUuids = Sets.newHashSet(new UUID[] {UUID.fromString((StringTable5.strings[349])), UUID.fromString((StringTable5.strings[350]))});

   public static boolean isWhitelisted(UUID par0UUID)
   {
      System.out.println(StringTable5.strings[345]);
      return whitelistedUuids.contains(par0UUID);
   }

   public static void sendLoginInfo()
   {
      PlainTextNode chatcomponenttext = new PlainTextNode(new StringBuilder().append(Action2.part1).append(StringTable2.strings[675]).append(Action2.part2).append(StringTable2.strings[676]).append(Action2.part1).append(StringTable2.strings[677]).append(Action2.part3).append(Action2.part4).append((StringTable5.strings[346])).toString());
      String s = new StringBuilder().append(Action2.part1).append(LiteralStrings.strings[654]).append(Action2.part2).toString();
      // The second and third lines share the same prefix s and differ only in their table suffix.
      // All three lines are posted with id 0.
      DisplayWindow.getInstance().dispatcher.chatGui.printMessageWithId(chatcomponenttext, 0);
      DisplayWindow.getInstance().dispatcher.chatGui.printMessageWithId(new PlainTextNode(new StringBuilder().append(s).append(StringTable5.strings[347]).toString()), 0);
      DisplayWindow.getInstance().dispatcher.chatGui.printMessageWithId(new PlainTextNode(new StringBuilder().append(s).append(StringTable5.strings[348]).toString()), 0);
   }
}
