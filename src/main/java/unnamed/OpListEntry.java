/*
 * A list entry pairing a game profile with an integer level, read from and written to a JSON
 * object. The JSON constructor rebuilds the profile from an id key and a name key. loadFromJson
 * writes those keys, then the superclass fields, then the level.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class OpListEntry extends DataEntry {
   public int level;

   public OpListEntry(GameProfile profile, int i) {
      super(profile);
      this.level = i;
   }

   public OpListEntry(JsonObject obj) {
      super(parseProfile(obj), obj);
      // If the level key is missing, the level defaults to 0.
      this.level = obj.has(Strings.values[561]) ? obj.get(Strings.values[561]).getAsInt() : 0;
   }

   private static GameProfile parseProfile(JsonObject obj) {
      // Both keys must be present; otherwise, or if the id is not a valid UUID, the entry gets a
      // null profile.
      if (obj.has(Strings.values[183]) && obj.has(Strings.values[184])) {
         String idString = obj.get(Strings.values[183]).getAsString();

         UUID uuid;
         try {
            uuid = UUID.fromString(idString);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(uuid, obj.get(Strings.values[184]).getAsString());
      } else {
         return null;
      }
   }

   @Override
   public final void loadFromJson(JsonObject obj) {
      // An entry with no profile writes nothing, not even its level.
      if(this.value != null) {
         // A null id is written as a fixed string constant rather than being left out.
         obj.addProperty(Strings.values[183], ((GameProfile)this.value).getId() == null?Strings.values[3]:((GameProfile)this.value).getId().toString());
         obj.addProperty(Strings.values[184], ((GameProfile)this.value).getName());
         super.loadFromJson(obj);
         obj.addProperty(Strings.values[561], Integer.valueOf(this.level));
      }

   }
}
