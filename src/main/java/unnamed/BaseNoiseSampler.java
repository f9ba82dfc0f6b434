package unnamed;

/**
 * The pass an edge layer (BiomeEdgeLayer) runs over its parent's values. ChainedRandom stacks the
 * three passes in this order.
 */
public enum BaseNoiseSampler {
   PRIMARY,
   SECONDARY,
   TERTIARY;
}
