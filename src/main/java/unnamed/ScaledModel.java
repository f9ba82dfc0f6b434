package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The superclass gets the base scale times an extra factor, and preRender applies that extra
 * factor to the current OpenGL matrix. Every entity gets the one texture set when the class loads.
 */
public final class ScaledModel extends FishingLineRenderer
{
	private float             scale;
	private AbstractSampleWriter  renderer;
	private FollowTargetTask     followTask;
	private FrameCloseListener  frameListener;
	private GsonConfigReader         gsonReader;
	private TextFormatter  formatter;
	private DungeonFeature        feature;
	private static ResourceLocation TEXTURE;

	public ScaledModel(ModelPartBase modelbase, float f, float f1)
	{
		// For example, f 0.5 and f1 2 pass 1.0 to the superclass, while scale keeps 2.
		super(modelbase, f * f1);
		scale = f1;
	}

	@Override 
	public final ResourceLocation getEntityTexture(Entity entity)
	{
		return TEXTURE;
	}

	@Override 
	public final void preRender(LivingEntity entityliving, float f)
	{
		// The same factor goes on all three axes, so the model grows without changing its
		// proportions.
		GL11.glScalef(scale, scale, scale);
	}

	static
	{
		TEXTURE = new ResourceLocation(StringTable2.strings[75]);
	}
}
