/*
 * Builds a textured cuboid for a model part and draws it as six quads. The constructor turns an
 * origin, integer sizes and a grow amount into eight corner vertices, then makes six faces whose
 * texture rectangles sit in an unfolded box layout that starts at texture offset (i, j). render
 * later walks those faces, computes a normal for each one and emits its four vertices scaled by
 * the given factor.
 */
package unnamed;

public final class ModelBox
{
    /**
     * Each face is its own begin/finish batch, so every quad gets its own normal; the normal is
     * not multiplied by f, only the positions are.
     */
    public final void render(QuadBatch qrenderer, float f)
    {
        for(int i = 0; i < faces.length; i++)
        {
            VertexQuad tquad = faces[i];
            Vec3 vec3d1 = tquad.vertices[1].transform.subtract(tquad.vertices[0].transform);
            Vec3 vec3d2 = tquad.vertices[1].transform.subtract(tquad.vertices[2].transform);
            // face normal from two edges of the quad
            Vec3 vec3d = vec3d2.cross(vec3d1).normalize();
            qrenderer.begin(7);
            qrenderer.setNormal((float)vec3d.x, (float)vec3d.y, (float)vec3d.z);
            for(int j = 0; j < 4; j++)
            {
                Vec22 toverlay = tquad.vertices[j];
                qrenderer.addVertexWithTexture((float)toverlay.transform.x * f, (float)toverlay.transform.y * f, (float)toverlay.transform.z * f, toverlay.posX, toverlay.posY);
            }

            qrenderer.finish();
        }

    }

    /**
     * k, l and i1 are the sizes along x, y and z, and f3 grows the box outward on every side.
     * minX..maxZ keep the bounds before growing: origin (0,0,0), sizes 4,6,2 and f3 0.5 give
     * stored max (4,6,2) but drawn corners from -0.5 to (4.5,6.5,2.5).
     */
    public ModelBox(ModelRenderer modelpart, int i, int j, float f, float f1, float f2, int k, int l, int i1, float f3)
    {
        minX = f;
        minY = f1;
        minZ = f2;
        maxX = f + (float)k;
        maxY = f1 + (float)l;
        maxZ = f2 + (float)i1;
        corners = new Vec22[8];
        faces = new VertexQuad[6];
        float f4 = f + (float)k;
        float f5 = f1 + (float)l;
        float f6 = f2 + (float)i1;
        f -= f3;
        f1 -= f3;
        f2 -= f3;
        f4 += f3;
        f5 += f3;
        f6 += f3;
        // Swapping the two x extremes mirrors the box along x; later, every face also has
        // reverseVertices applied.
        if(modelpart.mirrored)
        {
            float f7 = f4;
            f4 = f;
            f = f7;
        }
        Vec22 toverlay = new Vec22(f, f1, f2, 0.0F, 0.0F);
        Vec22 toverlay1 = new Vec22(f4, f1, f2, 0.0F, 8F);
        Vec22 toverlay2 = new Vec22(f4, f5, f2, 8F, 8F);
        Vec22 toverlay3 = new Vec22(f, f5, f2, 8F, 0.0F);
        Vec22 toverlay4 = new Vec22(f, f1, f6, 0.0F, 0.0F);
        Vec22 toverlay5 = new Vec22(f4, f1, f6, 0.0F, 8F);
        Vec22 toverlay6 = new Vec22(f4, f5, f6, 8F, 8F);
        Vec22 toverlay7 = new Vec22(f, f5, f6, 8F, 0.0F);
        corners[0] = toverlay;
        corners[1] = toverlay1;
        corners[2] = toverlay2;
        corners[3] = toverlay3;
        corners[4] = toverlay4;
        corners[5] = toverlay5;
        corners[6] = toverlay6;
        corners[7] = toverlay7;
        // The texture layout depends on i1 (depth), k (width) and l (height). With i=0, j=0, k=4,
        // l=6, i1=2: faces[1] spans u 0..2, faces[4] u 2..6, faces[0] u 6..8 and faces[5] u 8..12,
        // all at v 2..8, while faces[2] and faces[3] take the top strip v 0..2.
        faces[0] = new VertexQuad(new Vec22[] {
            toverlay5, toverlay1, toverlay2, toverlay6
        }, i + i1 + k, j + i1, i + i1 + k + i1, j + i1 + l, modelpart.textureWidth, modelpart.textureHeight);
        faces[1] = new VertexQuad(new Vec22[] {
            toverlay, toverlay4, toverlay7, toverlay3
        }, i, j + i1, i + i1, j + i1 + l, modelpart.textureWidth, modelpart.textureHeight);
        faces[2] = new VertexQuad(new Vec22[] {
            toverlay5, toverlay4, toverlay, toverlay1
        }, i + i1, j, i + i1 + k, j + i1, modelpart.textureWidth, modelpart.textureHeight);
        // Unlike the other faces, the v range is given from j + i1 down to j.
        faces[3] = new VertexQuad(new Vec22[] {
            toverlay2, toverlay3, toverlay7, toverlay6
        }, i + i1 + k, j + i1, i + i1 + k + k, j, modelpart.textureWidth, modelpart.textureHeight);
        faces[4] = new VertexQuad(new Vec22[] {
            toverlay1, toverlay, toverlay3, toverlay2
        }, i + i1, j + i1, i + i1 + k, j + i1 + l, modelpart.textureWidth, modelpart.textureHeight);
        faces[5] = new VertexQuad(new Vec22[] {
            toverlay4, toverlay5, toverlay6, toverlay7
        }, i + i1 + k + i1, j + i1, i + i1 + k + i1 + k, j + i1 + l, modelpart.textureWidth, modelpart.textureHeight);
        // This pass runs after all six faces are built, so every face gets it.
        if(modelpart.mirrored)
        {
            for(int k1 = 0; k1 < faces.length; k1++)
            {
                faces[k1].reverseVertices();
            }

        }
    }

    private String boxName;
    private ExceptionFormatter parentModel;
    public float minX;
    public float minY;
    public float minZ;
    public float maxX;
    public float maxY;
    public float maxZ;
    private Vec22[] corners;
    private VertexQuad[] faces;
}
