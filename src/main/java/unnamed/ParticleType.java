/*
 * Builds one shared WorldSettings in a static block from the hash code of a string table entry,
 * and marks it visible. Each constructor call passes that same object to the superclass.
 */
package unnamed;

public final class ParticleType extends IntegratedServerWorld {
	
	private static long validKey = StringTable4.constants[572].hashCode();
	
	private EnumOrdinalMap category;
	private AppController content;
	private EntityRegistry renderer;
	private PathEntity settings;
	private ExperienceBottleItem validKeyString;
	
	public static WorldSettings context;
	static {
		
		context = new WorldSettings(validKey, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
		context.visible = true;
	}
	
	public ParticleType(MinecraftServer baseDir, ResourceStorage assets, String categoryName, int contentId, Profiler profiler) {
		
		super(baseDir, assets, categoryName, contentId, context, profiler);
	}
}
