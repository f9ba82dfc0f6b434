/*
 * Draws a 128×128 map and turns its colour bytes into a texture. Each MapData gets its own
 * TextureBuffer, created on first use and cached by the map's name. The decorations map holds
 * these buffers, and render and updateTexture both reach them through getMapState. updateTexture
 * rebuilds the pixel array from the map's colour bytes and uploads it. render draws that texture
 * as one quad, then draws each marker on top using a 4×4 icon sheet.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class MapRenderer
{
    /**
     * The icon sheet, shared by every renderer; render binds it after the map quad has been drawn.
     */
    private static ResourceLocation mapBackground = new ResourceLocation(StringTable.values[511]);
    private SmokeParticle2          mapView;
    private FlatWorldSettings            mapId;
    /**
     * Keyed by MapData.name and holding TextureBuffer values. Entries are only ever added, so a
     * name keeps its buffer for the life of the renderer.
     */
    public Map                      decorations   = Maps.newHashMap();
    public TextureManager2          mapData;

    public final void render(MapData data, boolean restrictIcons)
    {
        TextureBuffer state = this.getMapState(data);
        QuadBatch batch = QuadBatch.INSTANCE;
        state.world.mapData.bindTexture(state.textureId);
        // 3042 is GL_BLEND and 3008 is GL_ALPHA_TEST. The blend function is GL_ONE with
        // GL_ONE_MINUS_SRC_ALPHA, and both flags are put back the other way round once the quad is
        // drawn.
        GL11.glEnable(3042);
        GLState.blendFunc(1, 771, 0, 1);
        GL11.glDisable(3008);
        // Mode 7 is GL_QUADS, so each group of four vertices forms one rectangle.
        batch.begin(7);
        batch.addVertexWithTexture(0.0D, 128.0D, -0.009999999776482582D, 0.0D, 1.0D);
        batch.addVertexWithTexture(128.0D, 128.0D, -0.009999999776482582D, 1.0D, 1.0D);
        batch.addVertexWithTexture(128.0D, 0.0D, -0.009999999776482582D, 1.0D, 0.0D);
        batch.addVertexWithTexture(0.0D, 0.0D, -0.009999999776482582D, 0.0D, 0.0D);
        batch.finish();
        GL11.glEnable(3008);
        GL11.glDisable(3042);
        state.world.mapData.bindTexture(mapBackground);
        int index = 0;

        for (Cell decoration : (Collection<Cell>) state.owner.markers.values())
        {
            // When restrictIcons is set, only markers of icon type 1 are drawn.
            if (restrictIcons && decoration.flagA != 1)
            {
                continue;
            }

            GL11.glPushMatrix();
            // Marker coordinates are halved and then offset to the map's centre. For example,
            // flagB −128 maps to x 0, flagB 0 maps to 64, and flagB 127 maps to 127.5.
            GL11.glTranslatef(0.0F + (float) decoration.flagB / 2.0F + 64.0F, 0.0F + (float) decoration.flagC / 2.0F + 64.0F, -0.02F);
            // flagD counts sixteenths of a full turn, so flagD 4 rotates the icon by 90 degrees.
            GL11.glRotatef((float) (decoration.flagD * 360) / 16.0F, 0.0F, 0.0F, 1.0F);
            GL11.glScalef(4.0F, 4.0F, 3.0F);
            GL11.glTranslatef(-0.125F, 0.125F, 0.0F);
            // icons are laid out in a 4x4 grid
            float minU = (float) (decoration.flagA % 4) / 4.0F;
            // Example: flagA 5 sits in column 1, row 1, so both U and V run from 0.25 to 0.5.
            float minV = (float) (decoration.flagA / 4) / 4.0F;
            float maxU = (float) (decoration.flagA % 4 + 1) / 4.0F;
            float maxV = (float) (decoration.flagA / 4 + 1) / 4.0F;
            batch.begin(7);
            // Each icon sits 0.001 further from the map quad in z than the one before, so
            // overlapping icons do not z-fight.
            batch.addVertexWithTexture(-1.0D, 1.0D, (double) ((float) index * -0.001F), (double) minU, (double) minV);
            batch.addVertexWithTexture(1.0D, 1.0D, (double) ((float) index * -0.001F), (double) maxU, (double) minV);
            batch.addVertexWithTexture(1.0D, -1.0D, (double) ((float) index * -0.001F), (double) maxU, (double) maxV);
            batch.addVertexWithTexture(-1.0D, -1.0D, (double) ((float) index * -0.001F), (double) minU, (double) maxV);
            batch.finish();
            GL11.glPopMatrix();
            ++index;
        }

        GL11.glPushMatrix();
        GL11.glTranslatef(0.0F, 0.0F, -0.04F);
        GL11.glScalef(1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    /**
     * Static accessor for the texture manager that was passed to the constructor.
     */
    public static TextureManager2 getMapData(MapRenderer renderer)
    {
        return renderer.mapData;
    }

    public MapRenderer(TextureManager2 textureManager)
    {
        this.mapData = textureManager;
    }

    public final void updateTexture(MapData data)
    {
        TextureBuffer state = this.getMapState(data);

        // 16384 = 128 × 128, one entry per map pixel, in rows of 128.
        for (int i = 0; i < 16384; ++i)
        {
            int colorIndex = state.owner.colors[i] & 255;
            // The upper six bits of each byte select a ColorCode, and the low two bits select its
            // shade.
            if (colorIndex / 4 == 0)
            {
                // empty cells get a faint checkerboard
                state.pixels[i] = (i + i / 128 & 1) * 8 + 16 << 24;
            }
            else
            {
                ColorCode color = ColorCode.registry[colorIndex / 4];
                int shadeIndex = colorIndex & 3;
                // This starting value is always replaced, because shadeIndex can only be 0 to 3.
                // The mapping is 0→180, 1→220, 2→255 and 3→135.
                int shade = 220;
                if (shadeIndex == 3)
                {
                    shade = 135;
                }

                if (shadeIndex == 2)
                {
                    shade = 255;
                }

                if (shadeIndex == 1)
                {
                    shade = 220;
                }

                if (shadeIndex == 0)
                {
                    shade = 180;
                }

                int red = color.rgb >> 16 & 255;
                int green = color.rgb >> 8 & 255;
                int blue = color.rgb & 255;
                // Each channel is scaled by shade/255, and alpha is forced to 255. Example: red
                // 200 at shade 180 becomes 200*180/255 = 141.
                state.pixels[i] = -16777216 | (red * shade / 255 << 16 | green * shade / 255 << 8 | blue * shade / 255);
            }
        }

        // Uploads only after the whole array has been rewritten, so no half-built frame ever
        // reaches the texture.
        state.texture.uploadTexture();
    }

    /**
     * Two MapData objects with the same name share one buffer.
     */
    private TextureBuffer getMapState(MapData data)
    {
        TextureBuffer state = (TextureBuffer) this.decorations.get(data.name);
        if (state == null)
        {
            state = new TextureBuffer(this, data, null);
            this.decorations.put(data.name, state);
        }

        return state;
    }
}
