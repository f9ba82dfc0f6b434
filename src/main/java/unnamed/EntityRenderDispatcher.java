/*
 * Picks a renderer for each entity by its class and draws it, adding a ground shadow, a fire
 * overlay and an optional debug box around the model. Each frame, prepare must run first: it
 * stores the world, texture manager, options and the viewer's interpolated yaw, pitch and
 * position. The shadow and fire code reads those fields back through renderer.renderManager.
 * renderEntityPass and renderEntityWithPosYaw both end in doRenderEntity. Failures in any stage
 * are turned into a crash report thrown as GeneratorException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class EntityRenderDispatcher {
   /**
    * Maps an entity class to its renderer. Keys registered in the constructor are exact classes,
    * and getRenderer adds subclass keys as it resolves them.
    */
   public Map renderers = new HashMap();
   /**
    * Shared dispatcher built once when the class loads, so its constructor registers the whole
    * renderer table at that point.
    */
   public static EntityRenderDispatcher INSTANCE = new EntityRenderDispatcher();
   /**
    * Used to bind the shadow texture. doRenderEntity also checks it: while it is null, no entity
    * is drawn.
    */
   public TextureManager2 renderModel;
   public LivingEntity currentEntity;
   public Entity renderEntity;
   public GameOptions cullingData;
   public FontRenderer rendererState;
   private Placement placement;
   private AbstractContainer cameraSource;
   public static double cameraX;
   public static double cameraY;
   public static double cameraZ;
   public AbstractWorld world;
   /**
    * Viewer yaw set by prepare. The fire overlay rotates by its negative so the flame quads face
    * the camera.
    */
   public float renderYaw;
   public float renderPitch;
   /**
    * Viewer position interpolated by prepare. The shadow fade is measured from this point.
    */
   public double renderX;
   public double renderY;
   public double renderZ;
   public HeldItemRenderer3 renderManager;
   private VelocityPacket lightmap;
   /**
    * When set, doRenderEntity draws each entity's outline box after the shadow and fire stages.
    */
   public static boolean debugBoundingBoxes = false;

   public final BlockEntityRenderer getRenderer(Entity entity) {
      return this.getRenderer(entity.getClass());
   }

   public final boolean renderEntityWithPosYaw(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      return this.doRenderEntity(entity, x, y, z, yaw, partialTicks, false);
   }

   /**
    * Walks up the superclasses until a registered class is found, then stores the result under
    * every class visited on the way back down. A lookup for D extends C extends Entity with only
    * Entity registered stores Entity's renderer under C and D, so the next lookup hits the map
    * directly. Recursion stops at Entity.class, which the constructor always registers.
    */
   private BlockEntityRenderer getRenderer(Class entityClass) {
      Object renderer = (BlockEntityRenderer)this.renderers.get(entityClass);
      // walk up the class hierarchy until a registered renderer is found
      if(renderer == null && entityClass != Entity.class) {
         // If nothing is registered up to Entity, this can return null, and null is then cached
         // for the subclass too.
         renderer = this.getRenderer(entityClass.getSuperclass());
         this.renderers.put(entityClass, renderer);
      }

      return (BlockEntityRenderer)renderer;
   }

   public EntityRenderDispatcher() {
      // When one class is put twice, the later instance replaces the earlier one. Only instances
      // still in the map reach the loop below that assigns renderManager.
      this.renderers.put(SilverfishEntity.class, new ScaledRenderer());
      this.renderers.put(WanderingMob2.class, new OverlayRenderer());
      this.renderers.put(SittableAnimal.class, new SelectableOptionTrigger(new PigModel(), new PigModel(0.5F), 0.7F));
      this.renderers.put(SheepEntity.class, new GradientColorRenderer(new ModelBodyPart(), new HumanoidModel5(), 0.7F));
      this.renderers.put(MobEntity.class, new ScaledItem(new CowModel(), 0.7F));
      this.renderers.put(CreatureEntity.class, new BlockPatchGeneratorHelper(new CowModel(), 0.7F));
      this.renderers.put(FlappingBird.class, new PoseRenderer(new HumanoidModel8(), new HumanoidModel8(), 0.5F));
      this.renderers.put(WanderingAnimal.class, new InterpolatingRenderer(new HumanoidModel2(), 0.3F));
      this.renderers.put(Wolf.class, new ScaledLayerRenderer(new ModelCat(), 0.4F));
      this.renderers.put(DiggingMob.class, new SlimeRenderer());
      this.renderers.put(Creeper.class, new CreeperRenderer());
      this.renderers.put(ExperienceOrb.class, new ExperienceOrbRenderer());
      this.renderers.put(WanderBehavior.class, new ScaledModelRenderer());
      this.renderers.put(ArrowEntity.class, new ArrowRenderer());
      this.renderers.put(AggressiveMob.class, new HeldItemRenderer4());
      this.renderers.put(WanderingMob.class, new ShadowRenderer());
      this.renderers.put(ZombieEntity.class, new PathRenderer());
      this.renderers.put(Slime.class, new BlendRenderer(new SlimeModel(16), new SlimeModel(0), 0.25F));
      this.renderers.put(WanderBehavior.class, new ScaledModelRenderer());
      this.renderers.put(AbstractCombatEntity.class, new PlayerRenderer());
      this.renderers.put(BoundedEntity.class, new ScaledModel(new ArmorModel2(), 0.5F, 6.0F));
      this.renderers.put(FlyingEntity.class, new TentacleRenderer());
      this.renderers.put(ChickenEntity.class, new BodyPartRenderer(new ModelSquidTentacles(), 0.7F));
      this.renderers.put(WanderingCreature.class, new ZoomCameraEffect());
      this.renderers.put(AirborneMob.class, new BlockCarrierRenderer());
      this.renderers.put(AggressiveEntity.class, new PumpkinHeadRenderer());
      this.renderers.put(EntityVillager.class, new ScaledMobRenderer());
      this.renderers.put(IronGolemEntity.class, new HeadLayerRenderer());
      this.renderers.put(SeasonalFlyer.class, new ModelItemRenderer());
      this.renderers.put(DragonEntity.class, new EndPortalRenderer());
      this.renderers.put(WanderingMob.class, new ShadowRenderer());
      this.renderers.put(SeekingEntity.class, new GlintLayer());
      this.renderers.put(Entity.class, new BoxRenderer());
      this.renderers.put(VariantBlock.class, new SpriteRenderer());
      this.renderers.put(SpreadingBlock2.class, new SignRenderer2());
      this.renderers.put(PositionedEntity.class, new MobRenderer());
      this.renderers.put(ArrowEntity.class, new ArrowRenderer());
      this.renderers.put(ParticleEmitter.class, new ThrownItemRenderer(Items.snowball));
      this.renderers.put(PaintingEntity.class, new ThrownItemRenderer(Items.enderPearl));
      this.renderers.put(BoatEntity.class, new ThrownItemRenderer(Items.enderEye));
      this.renderers.put(SpawnerEntity.class, new ThrownItemRenderer(Items.egg));
      this.renderers.put(SwarmMob.class, new ThrownItemRenderer(Items.potion, 16384));
      this.renderers.put(ExperienceBottleEntity.class, new ThrownItemRenderer(Items.experienceBottle));
      this.renderers.put(FireworkRocketEntity.class, new ThrownItemRenderer(Items.fireworks));
      this.renderers.put(ItemParticle.class, new ScaledQuadRenderer(2.0F));
      this.renderers.put(SmallFireballEntity.class, new ScaledQuadRenderer(0.5F));
      this.renderers.put(ThrownEntity.class, new RenderBoat());
      this.renderers.put(ItemEntity.class, new EntityItemRenderer());
      this.renderers.put(ExperienceOrb.class, new ExperienceOrbRenderer());
      this.renderers.put(DroppedItem.class, new PrimedTntRenderer());
      this.renderers.put(FallingBlock.class, new SkullRenderer());
      this.renderers.put(DripParticle.class, new HoverState());
      this.renderers.put(MinecartSpawner.class, new VineRenderer());
      this.renderers.put(AbstractMinecart.class, new HoverState());
      this.renderers.put(ChasingCreature.class, new EntityModelRenderer());
      this.renderers.put(AimMovement.class, new WireRenderer());
      this.renderers.put(PetAnimal.class, new HorseRenderer(new HorseModel(), 0.75F));
      this.renderers.put(LightningBolt.class, new LightningRenderer());
      this.renderers.put(WaypointOverlayEntity.class, new WaypointBeamRenderer(OptionsFile.instance));
      // Hands every registered renderer a back-reference to this dispatcher. The shadow and fire
      // code reads camera and world state through that reference. This runs before getRenderer
      // adds any subclass keys, so each registered instance is set exactly once.
      Iterator iterator = this.renderers.values().iterator();

      while(iterator.hasNext()) {
         BlockEntityRenderer renderer = (BlockEntityRenderer)iterator.next();
         renderer.renderManager = this;
      }

   }

   /**
    * Draws one entity at its position interpolated between the last tick and the current one, made
    * relative to the static camera position. For example, lastTickPosX 10, posX 12 and
    * partialTicks 0.25 give x 10.5.
    */
   public final boolean renderEntityPass(Entity entity, float partialTicks, boolean skipBoundingBox) {
      // On an entity's first tick the last-tick position may not match the current one, so it is
      // copied over to keep the interpolation from sweeping between the two.
      if(entity.ticksExisted == 0) {
         entity.lastTickPosX = entity.posX;
         entity.lastTickPosY = entity.posY;
         entity.lastTickPosZ = entity.posZ;
      }

      double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double)partialTicks;
      double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double)partialTicks;
      double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double)partialTicks;
      float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
      int brightness = entity.getBrightnessForRender(partialTicks);
      // A burning entity ignores its sampled brightness and uses this fixed packed value.
      if(entity.isBurning()) {
         brightness = 15728880;
      }

      // The packed brightness holds two lightmap coordinates: the low 16 bits and the high 16
      // bits. For example, 131080 splits into 8 and 2.
      int lightU = brightness % 65536;
      int lightV = brightness / 65536;
      GLState.multiTexCoord2(GLState.lightmapTexture, lightU, lightV);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // Passing skipBoundingBox through lets a caller suppress the debug outline for this call
      // only.
      return this.doRenderEntity(entity, x - cameraX, y - cameraY, z - cameraZ, yaw, partialTicks, skipBoundingBox);
   }

   /**
    * Must run before the entities of a frame are drawn, since the shadow, fire overlay and
    * getRenderer's callers read the state stored here.
    */
   public final void prepare(AbstractWorld world, TextureManager2 textureManager, FontRenderer fontRenderer, LivingEntity viewer, Entity renderEntity, GameOptions options, float partialTicks) {
      this.world = world;
      this.renderModel = textureManager;
      this.cullingData = options;
      this.rendererState = fontRenderer;
      this.renderEntity = renderEntity;
      this.currentEntity = viewer;
      // For a sneaking viewer, yaw comes from the low two bits of the light level at the viewer's
      // block, in 90-degree steps offset by 180, and pitch is zero. Light level 2 gives 2*90+180 =
      // 360. If that block is not air, yaw and pitch keep the previous frame's values.
      if(viewer.isSneaking()) {
         Block3 block = world.getBlockStateAt(MathHelper.floorDouble(viewer.posX), MathHelper.floorDouble(viewer.posY), MathHelper.floorDouble(viewer.posZ));
         if(block == Blocks.AIR) {
            int lightLevel = world.getLightLevel(MathHelper.floorDouble(viewer.posX), MathHelper.floorDouble(viewer.posY), MathHelper.floorDouble(viewer.posZ));
            this.renderYaw = (lightLevel & 3) * 90 + 180;
            this.renderPitch = 0.0F;
         }
      } else {
         CameraOverride camera = CameraOverride.current;
         // When an override camera is active, its own previous and current angles are interpolated
         // instead of the viewer's.
         if(camera.active) {
            this.renderYaw = camera.prevYaw + (camera.yaw - camera.prevYaw) * partialTicks;
            this.renderPitch = camera.prevPitch + (camera.pitch - camera.prevPitch) * partialTicks;
         } else {
            this.renderYaw = viewer.prevRotationYaw + (viewer.rotationYaw - viewer.prevRotationYaw) * partialTicks;
            this.renderPitch = viewer.prevRotationPitch + (viewer.rotationPitch - viewer.prevRotationPitch) * partialTicks;
         }
      }

      // In mode 2 of thirdPersonView the view is turned around: yaw gains 180 degrees and pitch is
      // negated, so the fire billboards still face the viewer.
      if(options.thirdPersonView == 2) {
         this.renderYaw += 180.0F;
         this.renderPitch = -this.renderPitch;
      }

      // Interpolated with the same formula as entity positions, so shadow distances compare like
      // with like.
      this.renderX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double)partialTicks;
      this.renderY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double)partialTicks;
      this.renderZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double)partialTicks;
   }

   /**
    * values() also holds the subclass keys cached by getRenderer, so a renderer resolved for
    * several classes is visited once per key.
    */
   public final void renderAllLayers(AtlasStitcher effect) {
      Iterator iterator = this.renderers.values().iterator();

      while(iterator.hasNext()) {
         BlockEntityRenderer renderer = (BlockEntityRenderer)iterator.next();
         renderer.renderAllLayers(effect);
      }

   }

   /**
    * Returns true when the entity was drawn, or when no texture manager is set yet. Returns false
    * when a texture manager is set but no renderer was found. Order matters: the model first, then
    * the shadow, then the fire, then the debug box.
    */
   private boolean doRenderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean skipBoundingBox) {
      BlockEntityRenderer renderer = null;

      // This outer catch also receives the GeneratorExceptions thrown by the inner handlers. The
      // final report therefore always carries the entity, renderer, position, yaw and partialTicks
      // details.
      try {
         renderer = this.getRenderer(entity);
         if(renderer != null && this.renderModel != null) {
            try {
               renderer.doRender(entity, x, y, z, yaw, partialTicks);
            } catch (Throwable throwable) {
               throw new GeneratorException(CrashReport.makeCrashReport(throwable, RenderStrings.strings[172]));
            }

            try {
               // shadow below the entity
               if(renderer.shadowSize > 0.0F) {
                  // Shadow alpha fades with the squared distance from the viewer, scaled by
                  // shadowOpacity. At a distance of 8, 64/256 = 0.25 gives 0.75*opacity. From 16
                  // blocks on, alpha is at most zero and no shadow is drawn. The distance uses the
                  // raw posX/Y/Z, not the interpolated values.
                  if(!entity.getFlag(5) && (Boolean)ClientContext.getInstance().state.shadowToggle.value) {
                     EntityRenderDispatcher dispatcher = renderer.renderManager;
                     double distX = entity.posX - dispatcher.renderX;
                     double distY = entity.posY - dispatcher.renderY;
                     double distZ = entity.posZ - dispatcher.renderZ;
                     float shadowAlpha;
                     if((shadowAlpha = (float)((1.0D - (distX * distX + distY * distY + distZ * distZ) / 256.0D) * (double)renderer.shadowOpacity)) > 0.0F) {
                        if(!ShaderCompat.isDisabled() || !RenderFlags.debugShadows) {
                           // The shadow quads use standard alpha blending. Depth writes are turned
                           // off so the translucent quads don't hide what is drawn after them;
                           // both are restored after finish.
                           GL11.glEnable(3042);
                           GL11.glBlendFunc(770, 771);
                           renderer.renderManager.renderModel.bindTexture(BlockEntityRenderer.shadowTexture);
                           AbstractWorld world = renderer.renderManager.world;
                           GL11.glDepthMask(false);
                           float shadowRadius = renderer.shadowSize;
                           if(entity instanceof LivingEntity && ((LivingEntity)entity).getFlag(5)) {
                              shadowRadius *= 0.5F;
                           }

                           // Interpolated world position of the entity. Y is raised by the eye
                           // height, and the scanned blocks run from that height down by one
                           // shadow radius.
                           double entityX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double)partialTicks;
                           double entityY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double)partialTicks + (double)entity.getEyeHeight();
                           double entityZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double)partialTicks;
                           // The block range covers every column the shadow disc can touch. With
                           // radius 0.5 at x 10.3, floor(9.8)=9 to floor(10.8)=10 gives two
                           // columns.
                           int minBlockX = MathHelper.floorDouble(entityX - (double)shadowRadius);
                           int maxBlockX = MathHelper.floorDouble(entityX + (double)shadowRadius);
                           int minBlockY = MathHelper.floorDouble(entityY - (double)shadowRadius);
                           int maxBlockY = MathHelper.floorDouble(entityY);
                           int minBlockZ = MathHelper.floorDouble(entityZ - (double)shadowRadius);
                           int maxBlockZ = MathHelper.floorDouble(entityZ + (double)shadowRadius);
                           // Offsets that turn world block coordinates into the camera-relative
                           // frame of x, y and z, so the quads line up with the model.
                           double offsetX = x - entityX;
                           double offsetY = y - entityY;
                           double offsetZ = z - entityZ;
                           QuadBatch tessellator = QuadBatch.INSTANCE;
                           tessellator.begin(7);

                           for(int blockX = minBlockX; blockX <= maxBlockX; ++blockX) {
                              for(int blockY = minBlockY; blockY <= maxBlockY; ++blockY) {
                                 for(int blockZ = minBlockZ; blockZ <= maxBlockZ; ++blockZ) {
                                    // A block casts a quad only if the block below it is not air
                                    // material and this block's light level is above 3. Only full
                                    // cubes get a quad.
                                    Block3 block = world.getBlockStateAt(blockX, blockY - 1, blockZ);
                                    if(block.material != Block.AIR && world.getBlockLightLevel(blockX, blockY, blockZ) > 3) {
                                       double shadowY = y + (double)entity.getEyeHeight();
                                       double shadowOffsetY = offsetY + (double)entity.getEyeHeight();
                                       if(block.isFullCube()) {
                                          double alpha;
                                          // Working the terms through, this equals (shadowAlpha -
                                          // (entityY - blockY)/2) * 0.5 * light level. Blocks
                                          // further below the entity get fainter. A negative
                                          // result skips the block, and results above 1 are
                                          // clamped.
                                          if((alpha = ((double)shadowAlpha - (shadowY - ((double)blockY + shadowOffsetY)) / 2.0D) * 0.5D * world.getLightLevel(blockX, blockY, blockZ)) >= 0.0D) {
                                             if(alpha > 1.0D) {
                                                alpha = 1.0D;
                                             }

                                             tessellator.setColor(1.0F, 1.0F, 1.0F, (float)alpha);
                                             double left = (double)blockX + block.minX + offsetX;
                                             double right = (double)blockX + block.maxX + offsetX;
                                             // The quad is lifted by 0.015625 so it doesn't lie
                                             // exactly on the block surface and flicker against
                                             // it.
                                             double top = (double)blockY + block.minY + shadowOffsetY + 0.015625D;
                                             double front = (double)blockZ + block.minZ + offsetZ;
                                             double back = (double)blockZ + block.maxZ + offsetZ;
                                             // Maps block edges into shadow texture space centred
                                             // on the entity. A point one radius away lands on 0
                                             // or 1, and the entity's own position lands on 0.5.
                                             float leftU = (float)((x - left) / 2.0D / (double)shadowRadius + 0.5D);
                                             float rightU = (float)((x - right) / 2.0D / (double)shadowRadius + 0.5D);
                                             float frontV = (float)((z - front) / 2.0D / (double)shadowRadius + 0.5D);
                                             float backV = (float)((z - back) / 2.0D / (double)shadowRadius + 0.5D);
                                             tessellator.addVertexWithTexture(left, top, front, leftU, frontV);
                                             tessellator.addVertexWithTexture(left, top, back, leftU, backV);
                                             tessellator.addVertexWithTexture(right, top, back, rightU, backV);
                                             tessellator.addVertexWithTexture(right, top, front, rightU, frontV);
                                          }
                                       }
                                    }
                                 }
                              }
                           }

                           tessellator.finish();
                           GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                           GL11.glDisable(3042);
                           GL11.glDepthMask(true);
                        }
                     }
                  }
               }

               // fire overlay
               DisplayWindow client = DisplayWindow.getInstance();
               FeatureToggle fireToggle = FeatureToggle.fireOverlay;
               // If the toggle is inactive, the fire overlay is shown by default. Otherwise its
               // option value decides.
               boolean showFire = fireToggle.active ? ((Boolean)fireToggle.option.enabled).booleanValue() : true;
               if(entity.canRenderOnFire() && showFire) {
                  // Lighting is off while the flame quads are drawn and back on after the matrix
                  // pop.
                  GL11.glDisable(2896);
                  BlockStateValue firstIcon = Blocks.fire.fireIcons[0];
                  BlockStateValue secondIcon = Blocks.fire.fireIcons[1];
                  GL11.glPushMatrix();
                  GL11.glTranslatef((float)x, (float)y, (float)z);
                  // Flames are drawn in units of 1.4 times the entity width, so remainingHeight
                  // counts the height in those units.
                  float scale = entity.width * 1.4F;
                  GL11.glScalef(scale, scale, scale);
                  QuadBatch tessellator = QuadBatch.INSTANCE;
                  float halfWidth = 0.5F;
                  float remainingHeight = entity.height / scale;
                  float baseOffset = (float)(entity.posY - entity.boundingBox.minY);
                  GL11.glRotatef(-renderer.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
                  // The starting depth shifts by 0.02 per whole unit of height.
                  GL11.glTranslatef(0.0F, 0.0F, -0.3F + (float)((int)remainingHeight) * 0.02F);
                  GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                  float depth = 0.0F;
                  int layer = 0;
                  tessellator.begin(7);

                  // Stacks flame quads, each 0.45 units higher, narrower by a factor of 0.9 and
                  // 0.03 further back, until the height is covered. A 0.6-wide, 1.8-tall entity
                  // gives scale 0.84 and remainingHeight 2.14, which yields five layers.
                  while(remainingHeight > 0.0F) {
                     // Layers alternate between the two fire icons: even layers use the first
                     // icon, odd layers the second.
                     BlockStateValue icon = layer % 2 == 0 ? firstIcon : secondIcon;
                     renderer.bindTexture(AtlasStitcher.blockAtlasLocation);
                     float minU = icon.getMinU();
                     float minV = icon.getMinV();
                     float maxU = icon.getMaxU();
                     float maxV = icon.getMaxV();
                     // mirror every other pair of layers
                     if(layer / 2 % 2 == 0) {
                        float swap = maxU;
                        maxU = minU;
                        minU = swap;
                     }

                     tessellator.addVertexWithTexture(halfWidth, 0.0F - baseOffset, depth, maxU, maxV);
                     tessellator.addVertexWithTexture(-halfWidth, 0.0F - baseOffset, depth, minU, maxV);
                     tessellator.addVertexWithTexture(-halfWidth, 1.4F - baseOffset, depth, minU, minV);
                     tessellator.addVertexWithTexture(halfWidth, 1.4F - baseOffset, depth, maxU, minV);
                     remainingHeight -= 0.45F;
                     baseOffset -= 0.45F;
                     halfWidth *= 0.9F;
                     depth += 0.03F;
                     ++layer;
                  }

                  tessellator.finish();
                  GL11.glPopMatrix();
                  GL11.glEnable(2896);
               }
            } catch (Throwable throwable) {
               throw new GeneratorException(CrashReport.makeCrashReport(throwable, RenderStrings.strings[173]));
            }

            // debug bounding box
            if(debugBoundingBoxes) {
               // The box is centred on x and z, half the width to each side, and rises from y by
               // the entity height. This branch returns true on its own.
               if(!entity.getFlag(5) && !skipBoundingBox) {
                  try {
                     GL11.glDepthMask(false);
                     GL11.glDisable(3553);
                     GL11.glDisable(2896);
                     GL11.glDisable(2884);
                     GL11.glDisable(3042);
                     float halfWidth = entity.width / 2.0F;
                     DisplayListRenderer2.drawOutlinedBoundingBox(BoundingBox2.create(x - (double)halfWidth, y, z - (double)halfWidth, x + (double)halfWidth, y + (double)entity.height, z + (double)halfWidth), 16777215);
                     GL11.glEnable(3553);
                     GL11.glEnable(2896);
                     GL11.glEnable(2884);
                     GL11.glDisable(3042);
                     GL11.glDepthMask(true);
                     return true;
                  } catch (Throwable throwable) {
                     throw new GeneratorException(CrashReport.makeCrashReport(throwable, RenderStrings.strings[174]));
                  }
               }
            }

            return true;
         }

         // With no texture manager set, the entity counts as handled even though nothing was
         // drawn.
         if(this.renderModel == null) {
            return true;
         }

         return false;
      } catch (Throwable throwable) {
         // Builds the report with the entity's own crash info, then adds a section naming the
         // renderer (which may be null if the lookup failed), the camera-relative coordinates, the
         // yaw and partialTicks.
         CrashReport report = CrashReport.makeCrashReport(throwable, RenderStrings.strings[172]);
         entity.addEntityCrashInfo(report.getCategory(RenderStrings.strings[175], 1));
         CrashReportCategory details = report.getCategory(RenderStrings.strings[176], 1);
         details.addCrashSection(RenderStrings.strings[177], renderer);
         details.addCrashSection(LiteralStrings.strings[70], CrashReportCategory.getCoordinateDescription(x, y, z));
         details.addCrashSection(StringConstants.stringTable[753], Float.valueOf(yaw));
         details.addCrashSection(RenderStrings.strings[178], Float.valueOf(partialTicks));
         throw new GeneratorException(report);
      }
   }
}
