/*
 * Builds and draws a block model: a 16-unit cube with nine thin posts laid out in staggered rows.
 * Post heights come from a fixed-seed Random, so every instance has the same heights. addBoxAt()
 * first updates each post's tilt via addBox(), then draws the cube and posts inside a pushed
 * matrix.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class PillarModel extends ModelPartBase
{

    @Override
    public final void addBoxAt(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
    {
        // Tilts are recomputed before drawing, so each frame uses angles for the current f2.
        addBox(f, f1, f2, f3, f4, f5, entity);
        GL11.glPushMatrix();
        // The 0.6 Y shift applies to the cube and all posts, and glPopMatrix undoes it.
        GL11.glTranslatef(0.0F, 0.6F, 0.0F);
        pillarCore.renderWithChildren(f5);
        ModelRenderer amodelrenderer[];
        int i = (amodelrenderer = pillars).length;
        for(int j = 0; j < i; j++)
        {
            ModelRenderer modelrenderer;
            (modelrenderer = amodelrenderer[j]).renderWithChildren(f5);

        }

        GL11.glPopMatrix();
    }

    public PillarModel()
    {
        pillarCore = new ModelRenderer(this, 0, 0);
        pillarCore.addBoxNoInflate(-8F, -8F, -8F, 16, 16, 16);
        pillarCore.positionY += 8F;
        // The fixed seed gives post heights of 8 to 14 units in the same order every time.
        Random random = new Random(1660L);
        for(int i = 0; i < pillars.length; i++)
        {
            pillars[i] = new ModelRenderer(this, 0, 0);
            // X from index; i = 0 gives (0.25 - 1) * 5 = -3.75 and i = 3 gives (0 - 0.5 + 0.25 -
            // 1) * 5 = -6.25, so the middle row is shifted 2.5.
            float f = ((float)(i % 3) - (float)(i / 3 % 2) * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F;
            // Z rows from i / 3: indices 0-2 at -5, 3-5 at 0, 6-8 at 5.
            float f2 = ((float)(i / 3) / 2.0F) * 2.0F - 1.0F;
            f *= 5F;
            f2 *= 5F;
            int j = random.nextInt(7) + 8;
            pillars[i].addBoxNoInflate(-1F, 0.0F, -1F, 2, j, 2);
            pillars[i].positionX = f;
            pillars[i].positionZ = f2;
            pillars[i].positionY = 15F;
        }

    }

    @Override
    public final void addBox(float f, float f1, float f2, float f3, float f4, float f5, Entity entity)
    {
        for(int i = 0; i < pillars.length; i++)
        {
            // Adding i to the phase makes each post swing out of step with its neighbours around a
            // base tilt of 0.4.
            pillars[i].rotationX = 0.2F * MathHelper.sinTable(f2 * 0.3F + (float)i) + 0.4F;
        }

    }

    private Object switchMap;
    private AbstractNamedEntry namedEntry;
    /**
     * Nine posts, indexed as three rows of three.
     */
    private ModelRenderer pillars[] = new ModelRenderer[9];
    private ModelRenderer pillarCore;
    private SymbolCharMap charMap;
    private ForestBiome2 biome;
}
