/*
 * Builds layered Perlin noise. The constructor creates one PerlinNoise per octave from a shared
 * Random, and sampleOctaves runs every octave over the same buffer, halving the coordinate
 * multiplier after each one. sample is a one-row shortcut that fixes y at 10 with a height of 1.
 */
package unnamed;

import java.util.Random;

public final class OctaveNoise extends AbstractPairHolder {

    private BaseNoiseSampler baseSampler;

    private int octaveCount;
    private PacketByteBuf sampler;
    private Object scaler;
    private PerlinNoise[] octaves;

    public final double[] sample(double[] buffer, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ) {
        return sampleOctaves(buffer, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }

    public final double[] sampleOctaves(double[] buffer, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        if (buffer == null) {
            buffer = new double[sizeX * sizeY * sizeZ];
        } else {
            // A reused buffer is zeroed first so its earlier contents do not carry into the new
            // result.
            for (int i = 0; i < buffer.length; i++)
                buffer[i] = 0.D;
        }
        double scalerMultiplier = 1.D;
        for (int octaveIndex = 0; octaveIndex < octaveCount; octaveIndex++) {
            double localX = x * scalerMultiplier * scaleX;
            double localY = y * scalerMultiplier * scaleY;
            double localZ = z * scalerMultiplier * scaleZ;
            long anchorX = MathHelper.floorToLong(localX);
            long anchorZ = MathHelper.floorToLong(localZ);
            // Only the integer part is wrapped and the fraction is kept. For example, localX
            // 16777217.25 gives anchor 16777217, wrapped 1 and fraction 0.25, so 1.25 is passed
            // on. Java's % keeps the sign, so negative anchors wrap to negative values.
            long wrappedX = anchorX % 16777216L;
            long wrappedZ = anchorZ % 16777216L;
            localX -= anchorX;
            localZ -= anchorZ;
            octaves[octaveIndex].fillNoise(buffer, localX + wrappedX, localY, localZ + wrappedZ, sizeX, sizeY, sizeZ, scaleX * scalerMultiplier, scaleY * scalerMultiplier, scaleZ * scalerMultiplier, scalerMultiplier);
            scalerMultiplier /= 2.0D;
        }
        return buffer;
    }

    public OctaveNoise(Random random, int octaveCount) {
        this.octaveCount = octaveCount;
        this.octaves = new PerlinNoise[octaveCount];
        for (int i = 0; i < octaveCount; i++) {
            this.octaves[i] = new PerlinNoise(random);
        }
    }

}
