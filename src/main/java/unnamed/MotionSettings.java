/*
 * Holds motion parameters as mostly public, mutable fields, with getters for speed and weight;
 * defaults are speed 0.05, weight 0.1 and enabled true.
 */
package unnamed;

public class MotionSettings {


    public boolean constructed;

    public boolean dirty;
    
    private GeneralUtils motionTarget;
    
    private GuardedTask motionTask;

    private Object motionState;

    public float speed = 0.05F;
    
    public float weight = 0.1f;

	public boolean enabled = true;

	public boolean pending;
	
	private BlockPosition predictedTargetPos;

    public final float getSpeed()
    {
        return this.speed;
    }

    public final float getWeight() {
    	return this.weight;
    }
	
	public boolean flagged;
	


}
