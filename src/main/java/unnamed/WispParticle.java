/*
 * A tiny falling particle whose colour and ending depend on the block it was built with. The ice
 * block gives a blue particle that dies on ground contact and spawns another particle in its
 * place. Any other block gives a red particle whose green and blue fade as it ages, and which
 * switches to a third texture on the ground. For its first 40 updates its motion is almost frozen;
 * after that it falls freely until its lifetime runs out or it dies from its block check.
 */
package unnamed;

public final class WispParticle extends PhysicsParticle {

	@Override
	public final int getBrightnessForRender(float tickDelta) {
		
		// Only ice particles use the parent's brightness; all others use 257.
		return this.particleType == Block.iceComponent ? super.getBrightnessForRender(tickDelta) : 257;
	}
	
	private int age2;
	
	private Block particleType;
	
	public WispParticle(AbstractWorld world, double x, double y, double z, Block block) {
		
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		
		this.motionZ = this.motionY = this.motionX = 0.0D;
		
		if(block == Block.iceComponent) {
			
			this.red = 0.0F;
			this.green = 0.0F;
			this.blue = 1.0F;
		} else {
			
			this.red = 1.0F;
			this.green = 0.0F;
			this.blue = 0.0F;
		}
		this.setTextureIndex(113);
		this.setSize(0.01F, 0.01F);
		
		this.gravity = 0.06F;
		this.particleType = block;
		this.age2 = 40;
		// The divisor lies in [0.2, 1.0), giving a lifetime of about 64 to 320 updates, which
		// onUpdate counts down directly.
		this.maxAge = (int)(64.0D / (Math.random() * 0.8D + 0.2D));
		this.motionX = this.motionY = this.motionZ = 0.0D;
	}
	
    @Override
    public final float getBrightness(float tickDelta) {
    	
    	return this.particleType == Block.iceComponent ? super.getBrightness(tickDelta) : 1F;
    }
	
    @Override
    public final void onUpdate() {
    	
    	this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        
    	if(this.particleType == Block.iceComponent) {
        	
    		this.red = 0.2F;
            this.green = 0.3F;
            this.blue = 1.0F;
        } else {
        	
        	this.red = 1.0F;
            // As age2 counts down from 40 to 0, green goes from 1 to 16/56 and blue from 0.5 to
            // 4/48. age2 keeps dropping below zero afterwards, so both keep shrinking.
            this.green = 16.0F / (float)(40 - this.age2 + 16);
            this.blue = 4.0F / (float)(40 - this.age2 + 8);
        }
    	
        this.motionY -= (double)this.gravity;
        
        // The post-decrement gives 40 updates where motion, including the gravity just added, is
        // cut to 2 percent, holding the particle nearly still.
        if(this.age2-- > 0) {
        	
        	this.motionX *= 0.02D;
            this.motionY *= 0.02D;
            this.motionZ *= 0.02D;
            this.setTextureIndex(113);
        } else {
        	
        	this.setTextureIndex(112);
        }
        
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98F;
        this.motionY *= 0.98F;
        this.motionZ *= 0.98F;
        
        // setDead does not return early, so the ground and block checks below still run on the
        // update that kills the particle.
        if ((this.maxAge--) <= 0) this.setDead();
        
        if(this.onGround) {
        	
        	if(this.particleType == Block.iceComponent) {
        		
        		this.setDead();
                this.world.spawnParticle(ClientStrings.stringTable[953], this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
        	} else {
        		
        		this.setTextureIndex(114);
        	}
        	
        	this.motionX *= 0.7F;
        	this.motionZ *= 0.7F;
        }
        
        // dies once it sinks below the surface of a fluid block
        Block mat;
        if((mat = this.world.getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)).material).isTransparent() || mat.isSolid()) {
        	
        	double filledHeight;
        	
        	// The limit is the top of the block minus the fraction from its metadata: posY 5.3
        	// with a fraction of 0.5 gives 5 + 1 - 0.5 = 5.5, and since 5.3 < 5.5 the particle
        	// dies.
        	if(this.posY < (filledHeight = (double)(MathHelper.floorDouble(this.posY) + 1 - BlockFluid.getHeightFraction(world.getBlockMetadata(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)))))) {
        		
        		this.setDead();
            }
        }
    }
}
