/*
 * Pairs a SharedState with an UpdateSignPacket in two private fields and declares no methods.
 */
package unnamed;

public final class EntityPair {
    
    private SharedState first;
    private UpdateSignPacket second;

}
