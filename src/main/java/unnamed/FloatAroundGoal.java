/*
 * Follows a minecart on each update. Once the minecart is dead, the behavior sets finished.
 * Otherwise it copies the minecart's position into the inherited scale, velocity and alpha fields
 * and sets friction from the minecart's horizontal speed.
 */
package unnamed;

public final class FloatAroundGoal extends BaseBehavior {
	
    private AverageWeightCalculator mob;
    private ItemListEntry navigation;
    private float swimTimer = 0.0F;
	private AbstractMinecart minecart;

    public FloatAroundGoal(AbstractMinecart minecart) {
        super(new ResourceLocation(StringTable5.strings[980]));
        this.minecart = minecart;
        super.alive = true;
        super.age = 0;
    }

	@Override
	public final void updateTask() {
       	if(minecart.isDead) {
       		finished = true;
       		return;
       	}
       	
       	scale = (float)minecart.posX;
       	velocity = (float)minecart.posY;
       	alpha = (float)minecart.posZ;
       	
		// motionY is left out, so a cart moving only vertically counts as stopped.
		float horizontalSpeed = MathHelper.sqrtDouble(minecart.motionX * minecart.motionX + minecart.motionZ * minecart.motionZ);
		if(horizontalSpeed >= 0.01D) {
			// Rises by 0.0025 per moving update, reaching 1 after 400 updates and staying there.
			swimTimer = MathHelper.clampFloat(swimTimer + 0.0025F, 0f, 1f);
			// The clamp at 0.5 caps the volume at 0.35; 0.2 gives 0.14.
			friction = 0f + MathHelper.clampFloat(horizontalSpeed, 0.0F, 0.5F) * 0.7F;
		} else {
			// Below 0.01 the timer and the volume both reset to zero.
			swimTimer = 0f;
			friction = 0f;
		}
    }
}
