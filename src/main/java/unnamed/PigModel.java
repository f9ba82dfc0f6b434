/*
 * Pig body model that adds a small extra box to the head and shifts the body down by four units.
 */
package unnamed;

public final class PigModel extends CreatureModel2
{
	private ClassRef modelState;
	private TlsConfig tlsConfig;
	
	public PigModel(float modelSize)
	{
		super(6, modelSize);
		this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, 
				modelSize);
		this.bodyOffsetY = 4.0F;
	}
	
	public PigModel()
	{
		this(0.0F);
	}
}
