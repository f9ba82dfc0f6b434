/*
 * World provider for a dimension with no sky, a ceiling and id -1. It has no weather or freezing
 * and reports itself as a hell world. The provider supplies a NetherChunkGenerator seeded from the
 * world uid, a single-biome source, a fixed sun angle, a dim brightness curve and a red-tinted
 * fog.
 */
package unnamed;
import org.slf4j.event.Level;

public final class EndDimension extends WorldProvider
{
	private ModeType worldType;
	private BookEditScreen chunkProvider;
	private KeyValuePair generator;
	
	@Override
    public final String getName() {
        return StringTable3.literals[426];
    }

    @Override
    public final WorldAccess createChunkGenerator() {
    	AbstractWorld world;
        // The world's uid is passed as the generator seed.
        return new NetherChunkGenerator(this.world, (world = this.world).worldInfo.getUid());
    }

    @Override
    public final boolean isSurfaceWorld() {
        return false;
    }

    @Override
    public final boolean hasWeather() {
        return false;
    }

    @Override
    public final boolean isFreezingAt(int x, int y) {
        return false;
    }

    @Override
    public final float getCelestialAngle(long time, float partialTicks) {
        // The angle is fixed whatever the time, so the sky never cycles.
        return 0.5F;
    }

    @Override
    public final boolean isHellWorld() {
        return true;
    }

    @Override
    public final void calcBrightnessTable() {
        for (int level = 0; level <= 15; ++level)
        {
            // The curve rises from 0.1 to 1.0. At level 0, inverse is 1, giving 0.1. At level 5,
            // inverse is 2/3, giving (1/3)/3 * 0.9 + 0.1 = 0.2. At level 15, inverse is 0, giving
            // 1.0.
            float inverse = 1.0F - (float)level / 15.0F;
            this.brightnessTable[level] = (1.0F - inverse) / (inverse * 3.0F + 1.0F) * 0.9F + 0.1F;
        }
    }

    @Override
    public final void initDimension() {
        // The whole dimension uses one biome.
        this.biomeSource = new UniformTileGenerator(Biome.biome8, 0.0F);
        this.hasNoSky = true;
        this.hasCeiling = true;
        this.dimensionId = -1;
    }

    @Override
    public final Vec3 getFogColor(float partialTicks) {
        // Red dominates, so the fog is a dark red.
        return Vec3.of(0.20000000298023224D, 0.029999999329447746D, 0.029999999329447746D);
    }
}
