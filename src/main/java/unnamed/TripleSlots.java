/*
 * Adds three private fields to PacketIds and declares no methods.
 */
package unnamed;

public final class TripleSlots extends PacketIds {
    private NumberSlider primary;
    private TunnelBlock secondary;
    private ProfileSerializer tertiary;
  
}
