/*
 * Builds a model on a 256 by 256 texture: four named boxes are registered on the model itself,
 * then a body part and a head part each get two boxes, and the head is attached under the body.
 */
package unnamed;

public final class CreatureModel extends ModelPartBase {

   private BlockPatchFeature texture;
   private ResourceLocation skinTexture;
   private DelegatingDecorator shadowLayer;
   public ModelRenderer head;
   public ModelRenderer body;
   private SwampBiome2 animator;
   private PlayerInfoPacket chunkProvider;
   private ModFinder pose2;


   public CreatureModel() {
      new ResourceLocation(StringTable3.literals[968]);
      this.textureWidth = 256;
      this.textureHeight = 256;
      this.addNamedBox(ClientStrings.stringTable[390], -56, 88);
      this.addNamedBox(ClientStrings.stringTable[391], -56, 144);
      this.addNamedBox(ClientStrings.stringTable[396], 112, 88);
      this.addNamedBox(ClientStrings.stringTable[400], 112, 136);
      this.body = new ModelRenderer(this, ClientStrings.stringTable[417]);
      this.body.setPosition(-12.0F, 5.0F, 2.0F);
      this.body.addNamedBox(ClientStrings.stringTable[418], -56.0F, -4.0F, -4.0F, 56, 8, 8);
      // A height of zero makes this box a flat 56 by 56 sheet.
      this.body.addNamedBox(ClientStrings.stringTable[419], -56.0F, 0.0F, 2.0F, 56, 0, 56);
      this.head = new ModelRenderer(this, ClientStrings.stringTable[420]);
      // Minus 56 on X equals the length of the body's first box, which runs from -56 to 0.
      this.head.setPosition(-56.0F, 0.0F, 0.0F);
      this.head.addNamedBox(ClientStrings.stringTable[418], -56.0F, -2.0F, -2.0F, 56, 4, 4);
      this.head.addNamedBox(ClientStrings.stringTable[419], -56.0F, 0.0F, 2.0F, 56, 0, 56);
      this.body.addChild(this.head);
   }
}
