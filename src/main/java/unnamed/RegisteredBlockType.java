/*
 * Builds a connection state from two fixed table entries; the static initializer creates one
 * instance at class load.
 */
package unnamed;

public final class RegisteredBlockType extends BaseConnectionState {
    private ResourceLocation registryName;
    private static RegisteredBlockType INSTANCE;

    static {
        new RegisteredBlockType();
    }

    public RegisteredBlockType() {
        super(CrashMessages.strings[6], TextTable.constants[690]);    }
}
