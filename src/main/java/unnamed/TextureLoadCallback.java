/*
 * Callback given a profile texture type and a ResourceLocation.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public interface TextureLoadCallback
{
    void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location);
}
