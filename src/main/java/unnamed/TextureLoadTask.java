/*
 * When run, requests the skin and cape textures from a profile texture map through the manager's
 * api, passing both of them the manager's shared callback. Each type is loaded only if the map has
 * a key for it, skin before cape, and missing keys are skipped.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.HashMap;

public final class TextureLoadTask implements Runnable
{
    private TextureLoadTask2 manager;
    private HashMap textures;
    
    public void run()
    {
      if (this.textures.containsKey(MinecraftProfileTexture.Type.SKIN)) {
        this.manager.api.loadTexture((MinecraftProfileTexture)this.textures.get(MinecraftProfileTexture.Type.SKIN), MinecraftProfileTexture.Type.SKIN, this.manager.callback);
      }
      if (this.textures.containsKey(MinecraftProfileTexture.Type.CAPE)) {
        this.manager.api.loadTexture((MinecraftProfileTexture)this.textures.get(MinecraftProfileTexture.Type.CAPE), MinecraftProfileTexture.Type.CAPE, this.manager.callback);
      }
    }	public TextureLoadTask(TextureLoadTask2 manager, HashMap textures) {
		super();
		this.manager = manager;
		this.textures = textures;
	}
}
