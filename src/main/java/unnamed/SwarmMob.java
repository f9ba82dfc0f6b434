/*
 * Runs a thrown projectile whose effects come from the modifier list of an ItemStack held in tier,
 * with the stack's damage value serving as its tier number. On the server, impact applies each
 * listed effect to living entities within 4 blocks, weakening it with distance, then plays a world
 * event and removes the projectile. The int constructors wrap the value in a single-item stack,
 * and getTier and setTier create a damage-0 stack when tier is null. NBT stores the stack as a
 * compound tag, and an int can be read instead.
 */
package unnamed;

import java.util.List;

public class SwarmMob extends AbstractFloatingProjectile {
   private OffsetPlacer world;
   private ClusterFeature2 spawnData;
   private TextPacket pathTarget;
   private TooltipLineProvider bonusTable;
   private ItemStack tier;
   private RenderManager cooldown;

   @Override
   public final void onImpact(HitResult hit) {
      // Only the non-remote side applies effects and calls setDead; on a remote world impact does
      // nothing here.
      if(!super.world.isRemote) {
         List effects;
         if((effects = Items.ICON_HANDLER.getModifierList(this.tier)) != null && !effects.isEmpty()) {
            BoundingBox2 box = this.boundingBox.inflate(4.0D, 2.0D, 4.0D);
            List nearby;
            if((nearby = super.world.getEntitiesOfClassInBox(LivingEntity.class, box, (EntitySelector)null)) != null && !nearby.isEmpty()) {
               for(LivingEntity target : (List<LivingEntity>)nearby) {
                  double distanceSq;
                  // The inflated box only gathers candidates, and this check keeps those under
                  // distance 4 (squared 16).
                  if((distanceSq = this.getDistanceSqToEntity(target)) < 16.0D) {
                     // strength falls off with distance; the entity hit directly gets full strength
                     double strength = 1.0D - Math.sqrt(distanceSq) / 4.0D;
                     if(target == hit.entity) {
                        strength = 1.0D;
                     }

                     for(EffectInstance effect : (List<EffectInstance>)effects) {
                        int potionId = effect.potionId;
                        if(StatusEffect.ALL[potionId].isInstant()) {
                           StatusEffect potion = StatusEffect.ALL[potionId];
                           LivingEntity owner = this.getOwner();
                           int amplifier = effect.getAmplifier();
                           // Healing and harming swap on undead targets. With strength 0.5 and
                           // amplifier 1 the heal is (int)(0.5 * (4 << 1) + 0.5) = (int)4.5 = 4.
                           if(potion.id == StatusEffect.heal.id && !target.isEntityUndead() || potion.id == StatusEffect.harm.id && target.isEntityUndead()) {
                              target.heal((float)(int)(strength * (double)(4 << amplifier) + 0.5D));
                           } else if(potion.id == StatusEffect.harm.id && !target.isEntityUndead() || potion.id == StatusEffect.heal.id && target.isEntityUndead()) {
                              // With strength 0.5 and amplifier 0 the damage is (int)(0.5 * 6 +
                              // 0.5) = 3. A missing owner uses DamageSource.EMPTY.
                              int damage = (int)(strength * (double)(6 << amplifier) + 0.5D);
                              if(owner == null) {
                                 target.attackEntityFrom(DamageSource.EMPTY, damage);
                              } else {
                                 target.attackEntityFrom(DamageSource.fromEntityPairFixed(target, owner), damage);
                              }
                           }
                        } else {
                           int duration;
                           // The scaled duration must exceed 20; a duration of 100 at strength 0.5
                           // gives 50 and is applied, while 30 at strength 0.5 gives 15 and is
                           // skipped.
                           if((duration = (int)(strength * (double)effect.getDuration() + 0.5D)) > 20) {
                              target.addPotionEffect(new EffectInstance(potionId, duration, effect.getAmplifier()));
                           }
                        }
                     }
                  }
               }
            }
         }

         // getTier is passed as the event data; it rebuilds a damage-0 stack if tier is null.
         super.world.playWorldEvent(2002, (int)Math.round(this.posX), (int)Math.round(this.posY), (int)Math.round(this.posZ), this.getTier());
         this.setDead();
      }
   }

   @Override
   public final float getGravity() {
      return 0.05F;
   }

   public SwarmMob(AbstractWorld world, LivingEntity thrower, int damage) {
      this(world, thrower, new ItemStack(DropTypes.ALL, 1, damage));
   }

   @Override
   public final void readEntityFromNBT(NBTTagCompound compound) {
      super.readEntityFromNBT(compound);
      // Type 10 is the NBT compound tag, the form that writeEntityToNBT writes; otherwise an int
      // under the second key sets the damage on a default stack.
      if(compound.hasKeyOfType(StringConstants2.constantStrings[864], 10)) {
         this.tier = ItemStack.loadFromNbt(compound.getCompound(StringConstants2.constantStrings[864]));
      } else {
         this.setTier(compound.getInt(StringConstants2.constantStrings[865]));
      }

      // If the saved stack fails to load, the projectile removes itself rather than exist without
      // a tier.
      if(this.tier == null) {
         this.setDead();
      }

   }

   public SwarmMob(AbstractWorld world, double x, double y, double z, int damage) {
      this(world, x, y, z, new ItemStack(DropTypes.ALL, 1, damage));
   }

   public SwarmMob(AbstractWorld world, double x, double y, double z, ItemStack stack) {
      super(world, x, y, z);
      this.tier = stack;
   }

   public final int getTier() {
      if(this.tier == null) {
         this.tier = new ItemStack(DropTypes.ALL, 1, 0);
      }

      return this.tier.itemDamage;
   }

   @Override
   public final float getEyeHeight() {
      return 0.5F;
   }

   public final void setTier(int damage) {
      if(this.tier == null) {
         this.tier = new ItemStack(DropTypes.ALL, 1, 0);
      }

      this.tier.setItemDamage(damage);
   }

   public SwarmMob(AbstractWorld world) {
      super(world);
   }

   @Override
   public final void writeEntityToNBT(NBTTagCompound compound) {
      super.writeEntityToNBT(compound);
      // Only the compound form is written, and nothing at all when tier is null.
      if(this.tier != null) {
         compound.put(StringConstants2.constantStrings[864], this.tier.saveToNbt(new NBTTagCompound()));
      }

   }

   public SwarmMob(AbstractWorld world, LivingEntity thrower, ItemStack stack) {
      super(world, thrower);
      this.tier = stack;
   }

   @Override
   public final float getPitchOffset() {
      return -20.0F;
   }
}
