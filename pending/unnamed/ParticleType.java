package unnamed;

public final class ParticleType extends WorldServer {
	
	/**
	 * String.hashCode gives an int, which is widened to long here.
	 */
	private static long validKey = StringTable4.constants[572].hashCode();
	
	private EnumOrdinalMap10 category;
	private Environment content;
	private EntityRegistry renderer;
	private PathEntity settings;
	private PlaySoundAction validKeyString;
	
	public static PlayerOptions context;
	static {
		
		// One PlayerOptions is built when the class loads and is shared by every instance.
		context = new PlayerOptions(validKey, Hit.DEFAULT, true, false, ModeType.DEFAULT);
		context.enabled = true;
	}
	
	/**
	 * Every instance passes the shared static context to the parent.
	 */
	public ParticleType(MinecraftServer baseDir, ResourceStorage assets, String categoryName, int contentId, Profiler profiler) {
		
		super(baseDir, assets, categoryName, contentId, context, profiler);
	}
}
