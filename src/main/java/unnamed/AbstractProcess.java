/*
 * Guards use of a process by checking its inherited state flags. validate throws a
 * DisconnectPacket unless the process is initialized and is not closed, running or failed.
 */
package unnamed;

public abstract class AbstractProcess extends ProcessBase {
    private OverworldBiome source;
    private TickTimestamp sink;

    @Override
    public void validate() throws ErrorCodeException3 {
        // The flags are tested in this order, so only the first failing condition is reported.
        if (!this.initialized) {
            throw new DisconnectPacket(StringTable.strings[995]);
        } else if (this.closed) {
            throw new DisconnectPacket(StringTable.strings[996]);
        } else if (this.running) {
            throw new DisconnectPacket(StringTable.strings[997]);
        } else if (this.failed) {
            throw new DisconnectPacket(StringTable.strings[998]);
        }
    }

    public AbstractProcess(ProtocolConstants protocolConstants) {
        super(protocolConstants);
    }
}
