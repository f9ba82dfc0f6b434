package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.lwjgl.opengl.GL11;

public final class SkyRenderer {
    private CabinPiece owner;
    private static EnvironmentSettings[][] layers = (EnvironmentSettings[][])null;
    private ScatterBlockFeature cachedState;

    public static void reload() {
        // Clearing first means a disabled feature always ends up with no layers.
        clearLayers();
        if (Config.isEnabled()) {
            layers = loadLayers();
        }
    }

    /**
     * This is true only for an in-range dimension with at least one loaded layer.
     */
    public static boolean hasVisibleLayers(AbstractWorld world) {
        if (layers == null) {
            return false;
        } else {
            int dimension;
            if ((dimension = world.worldSettings.dimensionId) >= 0 && dimension < layers.length) {
                EnvironmentSettings[] dimensionLayers;
                return (dimensionLayers = layers[dimension]) != null && dimensionLayers.length > 0;
            } else {
                return false;
            }
        }
    }

    public static void renderLayers(AbstractWorld world, float partialTicks) {
        int dimension;
        EnvironmentSettings[] dimensionLayers;
        // Negative dimension ids and ids past the last loaded dimension draw nothing and leave the
        // GL state untouched.
        if (layers != null && (dimension = world.worldSettings.dimensionId) >= 0 && dimension < layers.length && (dimensionLayers = layers[dimension]) != null) {
            // This is the position within one 24000-tick day, for example 30000 -> 6000.
            int timeOfDay = (int)(world.worldInfo.getExpiry() % 24000L);
            float fadeStart = world.getCelestialAngle(partialTicks);
            float fadeProgress = world.getRainStrength(partialTicks);
            float darkness = world.getThunderStrength(partialTicks);
            if (fadeProgress > 0.0F) {
                darkness /= fadeProgress;
            }

            for (int index = 0; index < dimensionLayers.length; ++index) {
                EnvironmentSettings layer = dimensionLayers[index];
                drawLayer: {
                    // The smoothing state belongs to one world. Dropping it on a world change
                    // stops a new world from inheriting an old fade.
                    if (world != layer.world) {
                        layer.world = world;
                        layer.precipitationTable = null;
                    }

                    // The midnight-to-sunrise phase is the layer's hidden part of the day, so
                    // nothing is drawn then.
                    if (EnvironmentSettings.isInRange(timeOfDay, layer.midnightTime, layer.sunriseTime)) {
                        break drawLayer;
                    }

                    if (layer.skyTint != null) {
                        // Day index within the layer's repeat period, counted from its start time
                        long elapsed = world.worldInfo.getExpiry() - layer.sunriseTime;
                        long period = (long)(24000 * layer.tickRate);

                        while (elapsed < 0L) {
                            elapsed += period;
                        }

                        int day = (int)(elapsed / 24000L);
                        int dayInCycle = day % layer.tickRate;
                        if (!layer.skyTint.matchesAny(dayInCycle)) {
                            break drawLayer;
                        }
                    }

                    // Each enabled condition adds its share. fadeIn plus rainEnabled sums to 1 -
                    // darkness, and the clamp keeps any combination in [0,1].
                    float brightness = 0.0F;
                    if (layer.thunderEnabled) {
                        brightness += 1.0F - fadeProgress;
                    }

                    if (layer.rainEnabled) {
                        brightness += fadeProgress - darkness;
                    }

                    if (layer.customEnabled) {
                        brightness += darkness;
                    }

                    brightness = MathHelper.clampFloat(brightness, 0.0F, 1.0F);
                    float conditionFactor;
                    // Target is 1 only when the player stands in an allowed biome and the height
                    // test passes. With no player the target stays 0.
                    if (layer.particles != null || layer.fogColor != null) {
                        float target = 0.0F;
                        MotionEntity player;
                        if ((player = DisplayWindow.getInstance().player) != null) {
                            int x = (int)player.prevPosX;
                            int y = (int)player.prevPosY;
                            int z = (int)player.posZ;
                            if (layer.particles != null) {
                                Biome biome;
                                if ((biome = world.getBiome(x, z)) != null) {
                                    boolean biomeMatches;
                                    Biome[] allowedBiomes;
                                    if ((allowedBiomes = layer.particles) != null) {
                                        biomeMatches = false;

                                        for (int i = 0; i < allowedBiomes.length; ++i) {
                                            if (allowedBiomes[i] == biome) {
                                                biomeMatches = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        biomeMatches = true;
                                    }

                                    if (biomeMatches) {
                                        if (layer.fogColor != null && !layer.fogColor.matchesAny(y)) {
                                            target = 0.0F;
                                        } else {
                                            target = 1.0F;
                                        }
                                    }
                                }
                            } else if (layer.fogColor != null && !layer.fogColor.matchesAny(y)) {
                                target = 0.0F;
                            } else {
                                target = 1.0F;
                            }
                        }

                        // This is recreated lazily after a world change, and it turns the 0/1
                        // target into a gradual factor.
                        if (layer.precipitationTable == null) {
                            layer.precipitationTable = new SmoothedValue(target, layer.ambientLight);
                        }

                        conditionFactor = layer.precipitationTable.update(target);
                    } else {
                        conditionFactor = 1.0F;
                    }

                    float timeFactor = 0.0F;
                    // The layer ramps up from sunrise to noon, stays full until sunset, then ramps
                    // down to midnight. With sunrise 1000 and noon 3000, time 2000 is halfway
                    // through the fade-in, giving 0.5.
                    if (EnvironmentSettings.isInRange(timeOfDay, layer.sunriseTime, layer.noonTime)) {
                        int fadeInDuration = EnvironmentSettings.normalizeTime(
                                layer.noonTime - layer.sunriseTime
                        );
                        timeFactor = (float)EnvironmentSettings.normalizeTime(timeOfDay - layer.sunriseTime) / fadeInDuration;
                    } else if (EnvironmentSettings.isInRange(timeOfDay, layer.noonTime, layer.sunsetTime)) {
                        timeFactor = 1.0F;
                    } else if (EnvironmentSettings.isInRange(timeOfDay, layer.sunsetTime, layer.midnightTime)) {
                        int fadeOutDuration = EnvironmentSettings.normalizeTime(
                                layer.midnightTime - layer.sunsetTime
                        );
                        timeFactor = 1.0F - (float)EnvironmentSettings.normalizeTime(timeOfDay - layer.sunsetTime) / fadeOutDuration;
                    }

                    // All three factors are in [0,1]. Near-zero products skip the texture bind and
                    // the draw calls entirely.
                    float alpha = Config.clampFloat(conditionFactor * brightness * timeFactor, 0.0F, 1.0F);
                    if (alpha >= 1.0E-4F) {
                        GL11.glBindTexture(3553, layer.blockColorIndex);
                        // Modes 0 to 7 blend with the 3008 capability off. Mode 8 is the only one
                        // that enables 3008 and disables blending. Any other value keeps whatever
                        // state the previous layer or caller left.
                        switch(layer.weatherCount) {
                        case 0:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(770, 771);
                            GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
                            break;
                        case 1:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(770, 1);
                            GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
                            break;
                        case 2:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(775, 0);
                            GL11.glColor4f(alpha, alpha, alpha, 1.0F);
                            break;
                        case 3:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(774, 771);
                            GL11.glColor4f(alpha, alpha, alpha, alpha);
                            break;
                        case 4:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(1, 1);
                            GL11.glColor4f(alpha, alpha, alpha, 1.0F);
                            break;
                        case 5:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(0, 769);
                            GL11.glColor4f(alpha, alpha, alpha, 1.0F);
                            break;
                        case 6:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(1, 769);
                            GL11.glColor4f(alpha, alpha, alpha, 1.0F);
                            break;
                        case 7:
                            GL11.glDisable(3008);
                            GL11.glEnable(3042);
                            GL11.glBlendFunc(774, 768);
                            GL11.glColor4f(alpha, alpha, alpha, 1.0F);
                            break;
                        case 8:
                            GL11.glEnable(3008);
                            GL11.glDisable(3042);
                            GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
                        }

                        GL11.glEnable(3553);
                        // This outer push is matched by the pop after the last tile, so the
                        // day-cycle rotation and cube rotations never leak to later layers.
                        GL11.glPushMatrix();
                        if (layer.dayCycleEnabled) {
                            float rotation = 0.0F;
                            if (layer.skyBrightness != (float)Math.round(layer.skyBrightness)) {
                                // Extra offset for fractional speeds, based on the whole number of elapsed days
                                rotation = (float)((double)((world.worldInfo.getExpiry() + 18000L) / 24000L) * (layer.skyBrightness % 1.0F) % 1.0D);
                            }

                            GL11.glRotatef(360.0F * (rotation + fadeStart * layer.skyBrightness), layer.sunVector[0], layer.sunVector[1], layer.sunVector[2]);
                        }

                        QuadBatch tessellator = QuadBatch.INSTANCE;

                        // The six drawTile calls cover the six faces of a cube around the viewer.
                        // The inner push/pop pairs keep the top and bottom tilts from affecting
                        // the side faces.
                        GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
                        GL11.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
                        EnvironmentSettings.drawTile(tessellator, 4);
                        GL11.glPushMatrix();
                        GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
                        EnvironmentSettings.drawTile(tessellator, 1);
                        GL11.glPopMatrix();
                        GL11.glPushMatrix();
                        GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
                        EnvironmentSettings.drawTile(tessellator, 0);
                        GL11.glPopMatrix();
                        GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
                        EnvironmentSettings.drawTile(tessellator, 5);
                        GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
                        EnvironmentSettings.drawTile(tessellator, 2);
                        GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
                        EnvironmentSettings.drawTile(tessellator, 3);
                        GL11.glPopMatrix();
                    }
                }
            }

            // This runs even when the dimension's list is empty. It leaves additive blending with
            // alpha 1 - rain strength for whatever is rendered next.
            float finalAlpha = 1.0F - fadeProgress;
            GL11.glDisable(3008);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 1);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, finalAlpha);
        }
    }

    public static void clearLayers() {
        layers = (EnvironmentSettings[][])null;
    }

    private static EnvironmentSettings[][] loadLayers() {
        // Dimensions 0 to 9 are scanned. Layers are numbered from 1, and the first number with no
        // properties file ends that dimension, so a gap hides every later layer.
        EnvironmentSettings[][] allLayers = new EnvironmentSettings[10][0];
        String basePath = LiteralStrings.strings[486];
        int lastDimension = -1;

        for(int dimension = 0; dimension < allLayers.length; ++dimension) {
            String dimensionPath = basePath + dimension + LiteralStrings.strings[487];
            ArrayList dimensionLayers = new ArrayList();

            for(int number = 1; number < 1000; ++number) {
                String propertiesPath = dimensionPath + number + StringTable3.literals[438];

                try {
                    ResourceLocation propertiesLocation = new ResourceLocation(propertiesPath);
                    InputStream stream;
                    if ((stream = Config.openStream(propertiesLocation)) == null) {
                        break;
                    }

                    Properties properties = new Properties();
                    properties.load(stream);
                    stream.close();
                    Config.logInfo(LiteralStrings.strings[488] + propertiesPath);
                    String defaultTexturePath = dimensionPath + number + Strings.values[557];
                    EnvironmentSettings layer = new EnvironmentSettings(properties, defaultTexturePath);
                    boolean valid;
                    if (layer.weatherName == null) {
                        Config.logWarning(LiteralStrings.strings[466] + propertiesPath);
                        valid = false;
                    } else {
                        layer.weatherName = PathNormalizer.resolve(layer.weatherName, PathNormalizer.normalize(propertiesPath));
                        if (layer.sunriseTime < 0 || layer.noonTime < 0 || layer.midnightTime < 0) {
                            Config.logWarning(LiteralStrings.strings[470]);
                            valid = false;
                        } else {
                            int fadeInDuration = EnvironmentSettings.normalizeTime(layer.noonTime - layer.sunriseTime);
                            if (layer.sunsetTime < 0) {
                                // A missing sunset mirrors the fade-in, so the fade-out lasts as
                                // long. Sunrise 1000, noon 3000 and midnight 20000 give sunset
                                // 18000. A result inside the fade-in range is moved to noon.
                                layer.sunsetTime = EnvironmentSettings.normalizeTime(layer.midnightTime - fadeInDuration);
                                if (EnvironmentSettings.isInRange(layer.sunsetTime, layer.sunriseTime, layer.noonTime)) {
                                    layer.sunsetTime = layer.noonTime;
                                }
                            }

                            // The four phases together must cover exactly one day
                            int cycleLength = fadeInDuration + EnvironmentSettings.normalizeTime(layer.sunsetTime - layer.noonTime) + EnvironmentSettings.normalizeTime(layer.midnightTime - layer.sunsetTime) + EnvironmentSettings.normalizeTime(layer.sunriseTime - layer.midnightTime);
                            if (cycleLength != 24000) {
                                Config.logWarning(LiteralStrings.strings[467] + cycleLength);
                                valid = false;
                            } else if (layer.skyBrightness < 0.0F) {
                                Config.logWarning(LiteralStrings.strings[468] + layer.skyBrightness);
                                valid = false;
                            } else if (layer.tickRate <= 0) {
                                Config.logWarning(LiteralStrings.strings[469] + layer.tickRate);
                                valid = false;
                            } else {
                                valid = true;
                            }
                        }

                        if (valid) {
                            ResourceLocation textureLocation = new ResourceLocation(layer.weatherName);
                            DataSerializable texture;
                            if ((texture = PathNormalizer.loadSerializable(textureLocation)) == null) {
                                // A layer whose texture fails to load is dropped, but the scan
                                // goes on to the next number.
                                Config.logMissing(LiteralStrings.strings[489] + textureLocation);
                            } else {
                                layer.blockColorIndex = texture.getSize();
                                dimensionLayers.add(layer);
                                stream.close();
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing file ends this dimension like a null stream. Other I/O errors skip
                    // only this number.
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (dimensionLayers.size() > 0) {
                allLayers[dimension] = (EnvironmentSettings[])dimensionLayers.toArray(new EnvironmentSettings[dimensionLayers.size()]);
                lastDimension = dimension;
            }
        }

        // The array is trimmed after the last dimension that has layers. Dimensions in between
        // keep zero-length arrays. With no layers at all it returns null, so hasVisibleLayers
        // returns false everywhere.
        if (lastDimension < 0) {
            return (EnvironmentSettings[][])null;
        } else {
            EnvironmentSettings[][] result = new EnvironmentSettings[lastDimension + 1][0];

            for(int i = 0; i < result.length; ++i) {
                result[i] = allLayers[i];
            }

            return result;
        }
    }
}
