package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * The player part of a server's status: how many players it takes, how many are on, and a sample
 * of their profiles.
 */
public class ProfilePage {
   public final int capacity;
   public final int size;
   public GameProfile[] profiles;

   public ProfilePage(int capacity, int size) {
      this.capacity = capacity;
      this.size = size;
   }
}
