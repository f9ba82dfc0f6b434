package unnamed;

/**
 * Swaps between a plain model set and a layered model set depending on whether the zombie is a
 * villager zombie.
 */
public final class PathRenderer extends HeldItemRenderer {
   private ModelPart2 frontLeg;
   /**
    * Field initializers run after the superclass constructor, so this keeps the model the
    * superclass put in model3, which is restored when the zombie is a plain one.
    */
   private ModelPart2 adjustFlag = model3;
   private static ResourceLocation defaultPass;
   private BipedModel CloudListId;
   private ModelPart2 cloudTexture;
   /**
    * Starts at 1; 10 marks that the villager zombie's models have already been rebuilt, so updateHeads builds
    * them once rather than every frame.
    */
   private int leftWingTip = 1;
   private Chunk cachedViewDist;
   private Object anchor;
   private ModelPart2 colorLookup;
   private ModelPart2 colorContext;
   private static ResourceLocation liquidPass;
   private static ResourceLocation solidPass;

   private static ResourceLocation selectPass(ZombieEntity a) {
      // This type gets liquidPass whether or not it is a villager zombie.
      if (a instanceof WanderingSoundMob) {
         return liquidPass;
      } else {
         return a.isVillagerZombie() ? solidPass : defaultPass;
      }
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity var1) {
      return selectPass((ZombieEntity)var1);
   }

   @Override
   public final void doRender(Entity var1, double var2, double var4, double var6, float var8, float var9) {
      this.doRender((ZombieEntity)var1, var2, var4, var6, var8, var9);
   }

   @Override
   public final ResourceLocation getEntityTexture(CreatureEntity2 var1) {
      return selectPass((ZombieEntity)var1);
   }

   private int getRenderPass(ZombieEntity a, int var2, float var3) {
      this.updateHeads(a);
      return super.getLightLevel(a, var2, var3);
   }

   @Override
   public final void applyRotations(LivingEntity var1, float var2, float var3, float var4) {
      this.applyRotations((ZombieEntity)var1, var2, var3, var4);
   }

   @Override
   public final void doRenderLiving(LivingEntity var1, double var2, double var4, double var6, float var8, float var9) {
      this.doRender((ZombieEntity)var1, var2, var4, var6, var8, var9);
   }

   public PathRenderer() {
      super(new ArmorModel2(), 0.5F, 1.0F);
      this.CloudListId = new BipedModel();
   }

   @Override
   public final void renderArm(CreatureEntity2 var1, float var2) {
      this.preRender((ZombieEntity)var1, var2);
   }

   @Override
   public final void postRender(LivingEntity var1, float var2) {
      this.preRender((ZombieEntity)var1, var2);
   }

   /**
    * Must run before every superclass render call, so the models used match the monster's current
    * anger state.
    */
   private void updateHeads(ZombieEntity var1) {
      if (var1.isVillagerZombie()) {
         if (this.leftWingTip != 10) {
            this.CloudListId = new BipedModel();
            this.leftWingTip = 10;
            this.colorContext = new BipedModel(1.0F, 0.0F, true);
            this.colorLookup = new BipedModel(0.5F, 0.0F, true);
         }

         this.model = this.CloudListId;
         this.baseModel = this.colorContext;
         this.overlayModel = this.colorLookup;
      } else {
         this.model = this.adjustFlag;
         this.baseModel = this.cloudTexture;
         this.overlayModel = this.frontLeg;
      }

      // The cast requires model to be a ModelPart2 in both branches.
      this.model3 = (ModelPart2)this.model;
   }

   private void applyRotations(ZombieEntity var1, float var2, float var3, float var4) {
      if (var1.isConverting()) {
         // shake the body back and forth
         var3 += (float)(Math.cos((double)var1.conversionTime * 3.25D) * 3.141592653589793D * 0.25D);
      }

      super.applyRotations(var1, var2, var3, var4);
   }

   private void doRender(ZombieEntity var1, double var2, double var4, double var6, float var8, float var9) {
      this.updateHeads(var1);
      super.renderLine(var1, var2, var4, var6, var8, var9);
   }

   private void preRender(ZombieEntity var1, float var2) {
      this.updateHeads(var1);
      super.preRender(var1, var2);
   }

   @Override
   public final void initModels() {
      this.baseModel = new ArmorModel2(1.0F, true);
      this.overlayModel = new ArmorModel2(0.5F, true);
      // Keeps the plain layers so updateHeads can put them back after a villager zombie's frame.
      this.cloudTexture = this.baseModel;
      this.frontLeg = this.overlayModel;
      this.colorContext = new BipedModel(1.0F, 0.0F, true);
      this.colorLookup = new BipedModel(0.5F, 0.0F, true);
   }

   @Override
   public final int getRenderPass(LivingEntity var1, int var2, float var3) {
      return this.getRenderPass((ZombieEntity)var1, var2, var3);
   }

   @Override
   public final void renderLine(CreatureEntity2 var1, double var2, double var4, double var6, float var8, float var9) {
      this.doRender((ZombieEntity)var1, var2, var4, var6, var8, var9);
   }

   @Override
   public final int getLightLevel(CreatureEntity2 var1, int var2, float var3) {
      return this.getRenderPass((ZombieEntity)var1, var2, var3);
   }

   static {
      defaultPass = new ResourceLocation(Strings.strings[75]);
      liquidPass = new ResourceLocation(StringTable.strings[868]);
      solidPass = new ResourceLocation(StringTable.strings[869]);
   }
}
