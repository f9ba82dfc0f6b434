/*
 * Picks one frame of an animation to match a heading angle and uploads that frame's pixel data
 * when the chosen frame changes. nextFrame passes aimAt the context's x, z and yaw when both
 * client resolver and context exist; otherwise it passes null in wander mode, which aims at
 * heading 0. heading and angularVelocity persist between calls, so a turn is spread over many
 * frames as a damped spring.
 */
package unnamed;

public final class HeadingTurner extends Indexed {
   private ModelRenderer target;
   public double heading;
   public double angularVelocity;

   public HeadingTurner(String name) {
      super(name);
   }

   public final void aimAt(AbstractWorld target, double x, double y, double z, boolean wander, boolean immediate) {
      if(!this.frames.isEmpty()) {
         double desiredHeading = 0.0D;
         if(target != null && !wander) {
            BlockPos pos = target.getSpawnPos();
            double dy = pos.x - x;
            double dx = pos.z - y;
            // Turns the yaw into radians offset by 90 degrees and subtracts the bearing to the
            // spawn position; for example, spawn straight along +x with yaw 90 gives heading 0.
            desiredHeading = -((z % 360.0D - 90.0D) * Math.PI / 180.0D - Math.atan2(dx, dy));
            // Outside surface worlds the target is random on each call, so the frames jitter
            // instead of settling.
            if(!target.worldSettings.isSurfaceWorld()) {
               desiredHeading = Math.random() * Math.PI * 2.0D;
            }
         }

         double adjustment;
         if(immediate) {
            this.heading = desiredHeading;
         } else {
            // Wrap the heading difference into [-pi, pi)
            for(adjustment = desiredHeading - this.heading; adjustment < -Math.PI; adjustment += 6.283185307179586D) {
               ;
            }

            while(adjustment >= Math.PI) {
               adjustment -= 6.283185307179586D;
            }

            // The step is clamped to plus or minus one radian, so large errors do not make the
            // turn faster.
            if(adjustment < -1.0D) {
               adjustment = -1.0D;
            }

            if(adjustment > 1.0D) {
               adjustment = 1.0D;
            }

            // Velocity gains a tenth of the error and is then damped by 0.8; from rest, an error
            // of 1 gives velocity 0.08.
            this.angularVelocity += adjustment * 0.1D;
            this.angularVelocity *= 0.8D;
            this.heading += this.angularVelocity;
         }

         int headingIndex;
         // Adding one full turn keeps most indices positive, and the loop wraps any that are still
         // negative; for example, heading pi with 32 frames gives 48 % 32 = 16.
         for(headingIndex = (int)((this.heading / 6.283185307179586D + 1.0D) * (double)this.frames.size()) % this.frames.size(); headingIndex < 0; headingIndex = (headingIndex + this.frames.size()) % this.frames.size()) {
            ;
         }

         // Uploads only when the index changes.
         if(headingIndex != this.frameIndex) {
            this.frameIndex = headingIndex;
            if(Config.useTextureUploader()) {
               TextureUploader.uploadDefault((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
            } else {
               TextureUtils.uploadMipmaps((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
            }
         }
      }

   }

   @Override
   public final void nextFrame() {
      DisplayWindow client = DisplayWindow.getInstance();
      if(client.resolver != null && client.context != null) {
         this.aimAt(client.resolver, client.context.posX, client.context.posZ, client.context.rotationYaw, false, false);
      } else {
         this.aimAt((AbstractWorld)null, 0.0D, 0.0D, 0.0D, true, false);
      }
   }
}
