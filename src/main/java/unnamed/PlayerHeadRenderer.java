/*
 * Draws skull tile entities. moveTo reads a skull's facing and rotation and passes them to
 * renderHead. renderHead binds a skin texture chosen by skull type, places the model inside the
 * block by facing, and draws one box model. The static instance field is set by setHandler, so
 * other code can reach renderHead once the renderer is registered. Type 2 is the only type drawn
 * with the 64-by-64 box; every other type uses the 64-by-32 one.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class PlayerHeadRenderer extends AbstractRelay
{
    private static ResourceLocation defaultSkin = new ResourceLocation(Strings.stringTable[73]);
    private BodyPartModel headBox = new BodyPartModel(0, 0, 64, 32);
    private BodyPartModel bodyBox;
    private static ResourceLocation slimSkin;
    private static ResourceLocation wideSkin;
    private QueueLogger model;
    private static ResourceLocation steveSkin = new ResourceLocation(Strings.stringTable[74]);
    private Translations skinTexture;
    private TileType skullTransform;
    /**
     * Null until setHandler runs on some instance; the most recent call wins.
     */
    public static PlayerHeadRenderer instance;

    static
    {
        wideSkin = new ResourceLocation(Strings.stringTable[75]);
        slimSkin = new ResourceLocation(Strings.stringTable[76]);
    }

    @Override
    public final void moveTo(WorldTileEntity tile, double x, double y, double z, float partialTicks)
    {
        SkullTileEntity skull = (SkullTileEntity)tile;
        ClientContext context;
        // Draws only while this client option reads false; when it reads true the skull is skipped
        // entirely.
        if (!(context = ClientContext.getInstance()).state.animationToggle.getBooleanValue())
        {
            // Only the low three bits are kept, so facing is 0 to 7, and 0 and 5 to 7 all fall
            // into the default placement below.
            int facing = skull.getLightValue() & 7;
            // Converts sixteen rotation steps to degrees; for example, step 4 gives 4 * 360 / 16 =
            // 90.
            float rotation = skull.skullRotation * 360 / 16.0F;
            this.renderHead((float)x, (float)y, (float)z, facing, rotation, skull.skullType, skull.playerProfile);
        }
    }

    public final void renderHead(float x, float y, float z, int facing, float rotation, int skullType, GameProfile profile)
    {
        BodyPartModel box = this.headBox;
        switch (skullType)
        {
            case 1:
                this.dispatch(steveSkin);
                break;
            case 2:
                this.dispatch(wideSkin);
                box = this.bodyBox;
                break;
            case 3:
                // Stays at this location when there is no profile or the profile's texture map has
                // no skin entry.
                ResourceLocation skin = AbstractSkinPlayer.defaultSkinLocation;
                if (profile != null)
                {
                    DisplayWindow window = DisplayWindow.getInstance();
                    Map textures;
                    if ((textures = window.textureCache.getTextures(profile)).containsKey(MinecraftProfileTexture.Type.SKIN))
                    {
                        MinecraftProfileTexture texture = (MinecraftProfileTexture)textures.get(MinecraftProfileTexture.Type.SKIN);
                        MinecraftProfileTexture.Type type = MinecraftProfileTexture.Type.SKIN;
                        skin = window.textureCache.loadTexture(texture, type, null);
                    }
                }

                this.dispatch(skin);
                break;
            case 4:
                this.dispatch(slimSkin);
                break;
            default:
                this.dispatch(defaultSkin);
        }

        // The push here and the pop at the end keep the translate and scale from leaking into
        // later draws.
        GL11.glPushMatrix();
        GL11.glDisable(2884);
        // DirectionOffsets 1 sits centred at the given height. The others are raised 0.25 and pushed 0.24
        // off centre. Facings 1 and 2 keep the given rotation, while 3, 4 and the rest force 180,
        // 270 and 90.
        switch (facing)
        {
            case 1:
                GL11.glTranslatef(x + 0.5F, y, z + 0.5F);
                break;
            case 2:
                GL11.glTranslatef(x + 0.5F, y + 0.25F, z + 0.74F);
                break;
            case 3:
                GL11.glTranslatef(x + 0.5F, y + 0.25F, z + 0.26F);
                rotation = 180.0F;
                break;
            case 4:
                GL11.glTranslatef(x + 0.74F, y + 0.25F, z + 0.5F);
                rotation = 270.0F;
                break;
            default:
                GL11.glTranslatef(x + 0.26F, y + 0.25F, z + 0.5F);
                rotation = 90.0F;
        }

        GL11.glEnable(32826);
        // Negating X and Y flips the model before drawing; the rotation picked by the facing
        // switch is passed as the fourth argument of the box call.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glEnable(3008);
        box.addBoxAt(null, 0.0F, 0.0F, 0.0F, rotation, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    @Override
    public final void setHandler(RenderManager manager)
    {
        super.setHandler(manager);
        // Stores this renderer for static access only after the base class has taken the manager.
        instance = this;
    }

    public PlayerHeadRenderer()
    {
        // Differs from headBox only in its last argument, 64 instead of 32, and is the box that
        // skull type 2 uses.
        this.bodyBox = new BodyPartModel(0, 0, 64, 64);
    }
}
