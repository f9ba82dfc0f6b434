package unnamed;

/**
 * The second, more frequent pass of glowstone clusters a nether chunk gets; each cluster hangs and
 * grows as a GlowstoneFeature one does.
 */
public final class GlowstoneClusterFeature extends GlowstoneFeature
{
}
