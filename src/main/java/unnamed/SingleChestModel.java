/*
 * Builds a chest model from a lid, a latch and a base, each textured from a 64 by 64 sheet.
 * renderParts draws all three at a scale of 0.0625. The constructor must finish before renderParts
 * is called, because chestLatch and chestBase are only created there.
 */
package unnamed;

public class SingleChestModel extends ModelPartBase {
    private MapValuesView scratchBuffer;
    private TypeMatcher tailBox;
    private Object neckBox;
    public ModelRenderer chestBase;
    public ModelRenderer chestLatch;
    /**
     * The lid is created when the field is initialised, so the constructor body can add its box
     * straight away.
     */
    public ModelRenderer chestLid = (new ModelRenderer(this, 0, 0)).setTextureSize(64, 64);

    public final void renderParts() {
        // The chestLatch copies the chestLid's X rotation before anything renders, so both tilt together.
        this.chestLatch.rotationX = this.chestLid.rotationX;
        this.chestLid.renderWithChildren(0.0625F);
        this.chestLatch.renderWithChildren(0.0625F);
        this.chestBase.renderWithChildren(0.0625F);
    }
    
    public SingleChestModel() {
        // The lid box lies from -14 to 0 in Z relative to its pivot at z 15, which puts the hinge
        // on the back edge.
        this.chestLid.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
        this.chestLid.positionX = 1.0F;
        this.chestLid.positionY = 7.0F;
        this.chestLid.positionZ = 15.0F;
        this.chestLatch = (new ModelRenderer(this, 0, 0)).setTextureSize(64, 64);
        this.chestLatch.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        // The latch pivot shares y 7 and z 15 with the lid pivot, so copying rotationX turns both
        // about the same hinge line, even though their X positions differ.
        this.chestLatch.positionX = 8.0F;
        this.chestLatch.positionY = 7.0F;
        this.chestLatch.positionZ = 15.0F;
        // The chestBase takes its texture from row 19. The chestLid and chestLatch share the offset 0,0.
        this.chestBase = (new ModelRenderer(this, 0, 19)).setTextureSize(64, 64);
        this.chestBase.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
        this.chestBase.positionX = 1.0F;
        this.chestBase.positionY = 6.0F;
        this.chestBase.positionZ = 1.0F;
    }
}
