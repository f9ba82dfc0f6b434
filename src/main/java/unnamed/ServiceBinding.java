/*
 * Holds three private binding references; no code in the class sets them.
 */
package unnamed;

public final class ServiceBinding {

    private Object primaryBinding;

    private ProtocolState secondaryBinding;

    private Object fallbackBinding;
}
