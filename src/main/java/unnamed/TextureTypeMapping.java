/*
 * Maps MinecraftProfileTexture.Type ordinals to small codes: SKIN becomes 1, CAPE becomes 2, and
 * every other type stays 0.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public final class TextureTypeMapping {
    private TextureManager2 textureField;
    private ByteValueType sessionField;
    public static int[] textureTypeOrdinals = new int[MinecraftProfileTexture.Type.values().length];

    static {
        // NoSuchFieldError is swallowed, so a constant absent at runtime simply leaves its slot at
        // 0.
        try {
            textureTypeOrdinals[MinecraftProfileTexture.Type.SKIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureTypeOrdinals[MinecraftProfileTexture.Type.CAPE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
