package unnamed;

/**
 * Holds a primary, a secondary and a fallback binding.
 */
public final class ServiceBinding {

    private PrimaryBinding primaryBinding;

    private ProtocolState secondaryBinding;

    private FallbackBinding fallbackBinding;
}
