/*
 * Cache loader that, on a miss, fetches a GameProfile's textures from the display window's session
 * service. The owner passed in is not kept.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;

public final class ProfileTextureLoader extends CacheLoader {
  public ProfileTextureLoader(TextureCache owner) {
  }

  public final Object load(Object key) {
    GameProfile profile = (GameProfile)key;
    return DisplayWindow.getInstance().sessionService.getTextures(profile, false);
  }
}
