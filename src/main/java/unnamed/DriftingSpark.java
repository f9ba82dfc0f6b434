/*
 * A short-lived particle that rises from a tiny start, slows by a fixed factor each tick and dies
 * after maxAge updates. onUpdate moves it, and renderBillboard grows its drawn size from zero.
 */
package unnamed;

public final class DriftingSpark extends PhysicsParticle
{

	public DriftingSpark(AbstractWorld world, double x, double y, double mx, double my, double mz, double mz2)
	{
		this(world, x, y, mx, my, mz, mz2, 2);
	}

	public DriftingSpark(AbstractWorld world, double x, double y, double mx, double my, double mz, double mz2, float extraScale)
	{
		super(world, x, y, mx, (double)0, (double)0, (double)0);
		// Any motion the superclass set is cut to one hundredth before the fixed upward 0.1 is
		// added.
		this.motionX *= 0.01F;
		this.motionY *= 0.01F;
		this.motionZ *= 0.01F;
		this.motionY += 0.1;
		this.scale *= 0.75F;
		this.scale *= extraScale;
		// The final size is kept so that renderBillboard can rescale from it on every frame.
		initialSpeed = this.scale;
		maxAge = 16;
		noClip = false;
		setTextureIndex(80);
	}

	@Override
	public final void onUpdate()
	{
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// Age is compared before it is incremented, and moveEntity still runs on the tick the
		// spark is marked dead.
		if (this.age++ >= this.maxAge)
		{
			this.setDead();
		}
		
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		// Speed up sideways once the vertical position no longer changes
		if (this.posY == this.prevPosY)
		{
			// With the damping below, a vertically blocked spark keeps 1.1 × 0.86 ≈ 0.946 of its
			// sideways speed per tick.
			this.motionX *= 1.1;
			this.motionZ *= 1.1;
		}
		
		this.motionX *= 0.86F;
		this.motionY *= 0.86F;
		this.motionZ *= 0.86F;
		
		if (this.onGround)
		{
			this.motionX *= 0.7F;
			this.motionZ *= 0.7F;
		}
	}
	
    @Override
    public final void renderBillboard(QuadBatch renderer, float renderTickTime, float offsetZ, float offsetX, float offsetY, float varX, float varZ)
    {
    	// With maxAge 16, age 0 and renderTickTime 0.25 give 0.25 / 16 × 32 = 0.5, which is half
    	// size; from half a tick on, it is clamped to full size.
    	float phase = ((float)this.age + renderTickTime) / (float)this.maxAge * 32F;
    	
    	if (phase < 0)
    	{
    		phase = 0;
    	}
    	
    	if (phase > 1)
    	{
    		phase = 1;
    	}
    	
    	this.scale = this.initialSpeed * phase;
    	super.renderBillboard(renderer, renderTickTime, offsetZ, offsetX, offsetY, varX, varZ);
    }
    
    private float initialSpeed;
    private Inventory renderShape;
    private IdComparator trailColor;
}
