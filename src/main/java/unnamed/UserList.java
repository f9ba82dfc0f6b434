/*
 * Holds a list's id and name, its member profiles and a list of pending ids. addMember keeps
 * members unique by id, and markPending only accepts ids that are already members.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UserList {
   private EntryList parent;
   private StringTag2 registry;
   private KeyedValueCache listener;
   public List<GameProfile2> members = new ArrayList<>();
   public String name;
   private StatusTooltipItem cache;
   public UUID uuid;
   private List<UUID> pending = new ArrayList<>();
   private ResourceEntry sender;

   private boolean hasMember(UUID id) {
      return this.members.stream().anyMatch((member) -> {
         GameProfile2 profile = member;
         return profile.id.equals(id);
      });
   }

   public final boolean removePending(UUID id) {
      // removeIf removes every matching entry and returns true if at least one was removed.
      return this.pending.removeIf((pendingId) -> {
         return pendingId.equals(id);
      });
   }

   public final boolean removeMember(UUID id) {
      return this.members.removeIf((member) -> {
         GameProfile2 profile = member;
         return profile.id.equals(id);
      });
   }

   public UserList(UUID uuid, String name) {
      this.uuid = uuid;
      this.name = name;
   }

   public final void markPending(UUID id) {
      // Non-members are ignored, but the same member id can be added twice because pending is not
      // checked for duplicates.
      if (this.hasMember(id)) {
         this.pending.add(id);
      }

   }

   public final GameProfile2 addMember(UUID id, String memberName) {
      // The profile is built before the membership check, so for an existing id the caller gets a
      // new profile that is not stored, and the list entry stays unchanged.
      GameProfile2 profile = new GameProfile2(id, Action2.stripCodes(memberName));
      if (!this.hasMember(id)) {
         this.members.add(profile);
      }

      return profile;
   }
}
