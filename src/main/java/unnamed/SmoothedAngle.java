/*
 * Keeps a position and count tied to a parent LivingEntity, plus a static helper that turns an
 * angle toward a target by at most clamp per call.
 */
package unnamed;

public final class SmoothedAngle
{
	public float position;
	public int count;
	public LivingEntity parent;
	
	public SmoothedAngle(final LivingEntity entity)
	{
		this.parent = entity;
	}
	
	/**
	 * Moves angle toward angleTo by at most clamp degrees.
	 */
	public static float clampStep(float angle, final float angleTo, final float clamp) 
	{
		float angleToRot = MathHelper.wrapDegreesFloat(angle - angleTo);
		if(angleToRot < -clamp) angleToRot = -clamp;
		if(angleToRot >= clamp) angleToRot = clamp;
		angle = angle - angleToRot;
		
		return angle;
	}
}
