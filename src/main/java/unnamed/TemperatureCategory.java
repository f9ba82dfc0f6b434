package unnamed;

/**
 * Coarse climate of a biome. Biome sorts by temperature: below 0.2 is COLD, below 1.0 is MEDIUM,
 * anything warmer is HOT. Ocean-like biomes (ClearableGenerator) report CLEARED instead.
 */
public enum TemperatureCategory {
    COLD,
    MEDIUM,
    HOT,
    CLEARED
}
