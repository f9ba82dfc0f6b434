/*
 * Builds a five-part box model: a 24x16x4 body laid flat by a quarter turn about X, and four
 * 20x6x2 panels placed 11 units left and right and 9 units front and back. addBoxAt ignores the
 * pose arguments and renders all five parts with their children at the given scale.
 */
package unnamed;

public final class QuadrupedModel extends ModelPartBase
{

    public QuadrupedModel()
    {
        posers = new ModelRenderer[5];
        posers[0] = new ModelRenderer(this, 0, 8);
        posers[1] = new ModelRenderer(this, 0, 0);
        posers[2] = new ModelRenderer(this, 0, 0);
        posers[3] = new ModelRenderer(this, 0, 0);
        posers[4] = new ModelRenderer(this, 0, 0);
        posers[0].addBox(-12F, -8F, -3F, 24, 16, 4, 0.0F);
        posers[0].setPosition(0.0F, 4F, 0.0F);
        posers[1].addBox(-10F, -7F, -1F, 20, 6, 2, 0.0F);
        posers[1].setPosition(-11F, 4F, 0.0F);
        posers[2].addBox(-10F, -7F, -1F, 20, 6, 2, 0.0F);
        posers[2].setPosition(11F, 4F, 0.0F);
        posers[3].addBox(-10F, -7F, -1F, 20, 6, 2, 0.0F);
        posers[3].setPosition(0.0F, 4F, -9F);
        posers[4].addBox(-10F, -7F, -1F, 20, 6, 2, 0.0F);
        posers[4].setPosition(0.0F, 4F, 9F);
        posers[0].rotationX = 1.5707964F;
        // Panels 1 to 3 turn to 270, 90 and 180 degrees about Y; panel 4 keeps rotation 0.
        posers[1].rotationY = 4.712389F;
        posers[2].rotationY = 1.5707964F;
        posers[3].rotationY = 3.1415927F;
    }

    @Override
    public final void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount, 
    		float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        for(int i = 0; i < 5; i++)
        {
            posers[i].renderWithChildren(scale);
        }
    }

    private ModelRenderer posers[];
    private PanoramaMenuScreen animator;
}
