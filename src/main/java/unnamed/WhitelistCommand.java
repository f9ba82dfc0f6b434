/*
 * A server whitelist command that dispatches on the first argument. It compares that argument
 * exactly, including case, against six string-table keys. The branches turn the anchor's
 * whitelistEnabled flag on or off, or list the entries with counts. Others add a profile found in
 * the server's profileCache, or remove one matched case-insensitively among the whitelist entries.
 * One branch only logs. Each branch returns after acting, and anything unmatched, including no
 * arguments, reaches the usage exception at the end. tabComplete offers the same six keys, then
 * names for the add and remove branches.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WhitelistCommand extends AbstractArgumentParser {

   @Override
   public final String getCommandUsage() {
      return StringTable3.literals[622];
   }

   @Override
   public final int getRequiredPermissionLevel() {
      return 3;
   }

   @Override
   public final String getCommandName() {
      return StringTable3.literals[621];
   }

   @Override
   public final void execute(ICommandSender sender, String[] args) {
      // With empty args, every branch is skipped and control reaches the final throw.
      if(args.length > 0) {
         MinecraftServer context = MinecraftServer.getServer();
         if(args[0].equals(StringTable3.literals[623])) {
            context.anchor.whitelistEnabled = true;
            logCommand(sender, this, StringTable3.literals[624], new Object[0]);
            return;
         }

         if(args[0].equals(Strings.table[874])) {
            context.anchor.whitelistEnabled = false;
            logCommand(sender, this, StringTable3.literals[625], new Object[0]);
            return;
         }

         if(args[0].equals(Strings.table[682])) {
            // Two messages are sent: first the number of whitelist keys alongside the length of
            // getAllUsernames, then every whitelisted name joined with commas.
            sender.registerListener(new FormattedText(StringTable3.literals[626], new Object[]{Integer.valueOf(context.anchor.whitelist.getKeys().length), Integer.valueOf(context.anchor.getAllUsernames().length)}));
            String[] names = context.anchor.whitelist.getKeys();
            sender.registerListener(new PlainTextNode(joinWithCommas((Object[])names)));
            return;
         }

         if(args[0].equals(ClientStrings.stringTable[313])) {
            // A missing name throws this branch's own usage message, and arguments after index 1
            // are ignored.
            if(args.length < 2) {
               throw new FormattedMessageException3(StringTable3.literals[627]);
            }

            // The profile comes from the server's profile cache, not the whitelist, so a name with
            // no cache entry fails with a message naming args[1].
            GameProfile profile = context.profileCache.findProfileByName(args[1]);
            if(profile == null) {
               throw new MessageArgsException(StringTable3.literals[628], new Object[]{args[1]});
            }

            // The profile is stored wrapped in a JsonGameProfile.
            context.anchor.whitelist.add(new JsonGameProfile(profile));
            logCommand(sender, this, StringTable3.literals[629], new Object[]{args[1]});
            return;
         }

         if(args[0].equals(ClientStrings.stringTable[315])) {
            if(args.length < 2) {
               throw new FormattedMessageException3(StringTable3.literals[630]);
            }

            // The whitelist is cast to ProfileNameCache, and each entry is cast to JsonGameProfile
            // holding a GameProfile.
            ProfileNameCache cache = (ProfileNameCache)context.anchor.whitelist;
            String name = args[1];

            // look the name up case-insensitively among the whitelisted profiles
            GameProfile profile = null;
            Iterator iterator = cache.entryMap.values().iterator();
            while(iterator.hasNext()) {
               DataEntry entry = (JsonGameProfile)iterator.next();
               // The first entry whose name matches, ignoring case, is taken.
               if(name.equalsIgnoreCase(((GameProfile)entry.value).getName())) {
                  profile = (GameProfile)entry.value;
                  break;
               }
            }

            if(profile == null) {
               throw new MessageArgsException(StringTable3.literals[631], new Object[]{args[1]});
            }

            // The stored profile is removed rather than the typed name, so a difference in case
            // does not matter.
            context.anchor.whitelist.remove(profile);
            logCommand(sender, this, StringTable3.literals[632], new Object[]{args[1]});
            return;
         }

         // This branch changes no state and only logs the action.
         if(args[0].equals(StringTable3.literals[633])) {
            logCommand(sender, this, StringTable3.literals[634], new Object[0]);
            return;
         }
      }

      // This is reached when args is empty or args[0] matches none of the six keys.
      throw new FormattedMessageException3(StringTable3.literals[622]);
   }

   @Override
   public final List tabComplete(String[] args) {
      if(args.length == 1) {
         // The first-argument suggestions are the same six keys that execute tests, in the same
         // order.
         return filterByPrefix(args, new String[]{StringTable3.literals[623], Strings.table[874], Strings.table[682], ClientStrings.stringTable[313], ClientStrings.stringTable[315], StringTable3.literals[633]});
      } else {
         if(args.length == 2) {
            // For the remove branch, the second argument is completed from the whitelist's keys.
            // For the add branch, it is completed from the names held in the profile cache.
            if(args[0].equals(ClientStrings.stringTable[315])) {
               MinecraftServer context = MinecraftServer.getServer();
               return filterByPrefix(args, context.anchor.whitelist.getKeys());
            }

            if(args[0].equals(ClientStrings.stringTable[313])) {
               MinecraftServer context = MinecraftServer.getServer();
               ArrayList names = Lists.newArrayList(context.profileCache.profilesByName.keySet());
               return filterByPrefix(args, (String[])names.toArray(new String[names.size()]));
            }
         }

         // Any other argument count, or a second argument after another key, gets null and so no
         // suggestions.
         return null;
      }
   }
}
