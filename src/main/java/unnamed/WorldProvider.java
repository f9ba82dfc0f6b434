/*
 * Base class for per-dimension world settings. setWorld links a world, copies its type and label,
 * chooses a biome source and fills a 16-entry brightness table. createChunkGenerator then picks a
 * generator using the same type. It also derives the celestial angle, moon phase, sunrise colours
 * and fog colour from the world time. createProvider chooses a subclass by dimension number, and
 * subclasses must supply getName.
 */
package unnamed;
import org.slf4j.event.Level;

public abstract class WorldProvider {
	public AbstractWorld world;
	public boolean hasNoSky;
	public BiomeSource biomeSource;
	public boolean hasCeiling;
	public float[] brightnessTable = new float[16];

	public int dimensionId;

	private WorldProvider skyCurve;

	private String biomeName;
	private float[] sunriseColors = new float[4];

	public static float[] sunriseCurve = new float[]{
		1.0F,
		0.75F,
		0.5F,
		0.25F,
		0.0F,
		0.25F,
		0.5F,
		0.75F};

	public ModeType worldType;

	public float[] calcSunriseColors(float f) {
		// Sunrise colours exist only while the cosine of the angle lies within ±0.4, and outside
		// that range the method returns null.
		float f1 = MathHelper.cosTable(f * 3.1415927F * 2.0F);

		if(f1 >= -0.4F && f1 <= 0.4F) {
			// Maps the cosine range -0.4..0.4 onto 0..1, so a cosine of 0 gives 0.5.
			float f2 = (f1 - -0.0F) / 0.4F * 0.5F + 0.5F;
			float f3 = 1.0F - (1.0F - MathHelper.sinTable(f2 * 3.1415927F)) * 0.99F;

			f3 *= f3;

			sunriseColors[0] = f2 * 0.3F + 0.7F;
			sunriseColors[1] = f2 * f2 * 0.7F + 0.2F;
			sunriseColors[2] = f2 * f2 * 0.0F + 0.2F;
			// The same array is reused on every call, so the next call overwrites any result a
			// caller kept.
			sunriseColors[3] = f3;

			return sunriseColors;
		} else {
			return null;
		}
	}

	public float getCloudHeight()
	{
		return 128.0F;
	}

	public boolean canRespawnHere() {
		return true;
	}

	public BlockPos getEntrancePoint()
	{
		return null;
	}

	public boolean hasWeather()
	{
		return true;
	}

	public int getSpawnFuzz()
	{
		// Returns 4 for ALT worlds and 64 for all others.
		return this.worldType == ModeType.ALT ? 4 : 64;
	}

	public void initDimension()
	{
		if(world.worldInfo.getAnchor() == ModeType.ALT) {
			// An ALT world reads settings parsed from the world label and uses one fixed biome
			// from them.
			FlatWorldSettings properties = FlatWorldSettings.parse((world.worldInfo).label);

			biomeSource = new UniformTileGenerator(Biome.getBiomeById(properties.totalLength), 0.5F);
		} else {
			biomeSource = new BiomeSource(world);
		}
	}

	public WorldAccess createChunkGenerator()
	{
		return this.worldType == ModeType.ALT ? new LayeredChunkGenerator(this.world, world.worldInfo.getUid(), world.worldInfo.isVisible(), biomeName) : new TerrainChunkGenerator(this.world, world.worldInfo.getUid(), world.worldInfo.isVisible());
	}

	// Maps each light level 0-15 to its brightness factor
	public void calcBrightnessTable()
	{
		for(int level = 0; level <= 15; ++level) {
			float darkness = 1.0F - (float)level / 15.0F;
			// Level 15 gives 1 and level 0 gives 0; at level 5 darkness is 2/3, so (1/3)/3 ≈
			// 0.111.
			this.brightnessTable[level] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - 0.0F) + 0.0F;
		}
	}

	public final void setWorld(AbstractWorld world)
	{
		this.world = world;

		// worldType and biomeName are copied before the hooks run, and createChunkGenerator and
		// getSpawnFuzz read these copies.
		worldType = world.worldInfo.getAnchor();
		biomeName = world.worldInfo.label;

		// initDimension reads the world just assigned, so it must follow the assignments.
		initDimension();
		calcBrightnessTable();
	}

	public static WorldProvider createProvider(int dimension)
	{
		// Dimensions -1, 0 and 1 each get a subclass, and any other number returns null.
		return dimension == -1 ? new EndDimension() : (dimension == 0 ? new LocalizedLabel() : (dimension == 1 ? new SessionStore() : null));
	}

	// Eight phases, one per 24000-tick day
	public static int getMoonPhase(long worldTime) {
		// Adding 8 before the last modulo keeps negative times in 0..7, so time -24000 gives -1,
		// then (-1+8)%8 = 7.
		return (int)(worldTime / 24000L % 8L + 8L) % 8;
	}

	public abstract String getName();

	public boolean isFreezingAt(int x, int z)
	{
		if(world.getTopBlockAt(x, z) == Blocks.ICE) {
			return true;
		}
		return false;
	}

	public float getCelestialAngle(long time, float partialTick) {
		int ticks = (int)(time % 24000L);
		// Takes the fraction of the day, shifts it back a quarter and wraps it into 0..1, so tick
		// 6000 gives 0.
		float angle = ((float)ticks + partialTick) / 24000.0F - 0.25F;

		if(angle < 0.0F) {
			++angle;
		}

		if(angle > 1.0F) {
			--angle;
		}

		float linearAngle = angle;

		// Blends the linear angle with a cosine-eased one at one third weight. At 0.25 the eased
		// value is ≈0.146, giving 0.25 + (0.146-0.25)/3 ≈ 0.215.
		angle = 1.0F - (float)((Math.cos((double)angle * Math.PI) + 1.0D) / 2.0D);
		angle = linearAngle + (angle - linearAngle) / 3.0F;
		return angle;
	}

	public final boolean isSkyless()
	{
		return this.worldType != ModeType.ALT && !this.hasCeiling;
	}

	public boolean isSurfaceWorld()
	{
		return true;
	}

	public Vec3 getFogColor(float celestialAngle) {
		// Brightness is clamped to 0..1, so angle 0 gives 2.5 clamped to 1 and angle 0.5 gives
		// -1.5 clamped to 0.
		float brightness = MathHelper.cosTable(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F;

		if(brightness < 0.0F) {
			brightness = 0.0F;
		}

		if(brightness > 1.0F) {
			brightness = 1.0F;
		}

		float red = 0.7529412F;
		float green = 0.84705883F;
		float blue = 1.0F;
		// Each channel keeps a floor of 6% for red and green and 9% for blue, so the fog stays
		// tinted even at zero brightness.
		red *= brightness * 0.94F + 0.06F;
		green *= brightness * 0.94F + 0.06F;
		blue *= brightness * 0.91F + 0.09F;
		return Vec3.of(red, green, blue);
	}

	public boolean isHellWorld() {
		return false;
	}
}
