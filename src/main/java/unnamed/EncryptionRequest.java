/*
 * Holds the server id, public key and verify token for the login encryption step. read and write
 * handle the three fields in the same order, and handle passes the packet to a
 * LoginClientListener.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.security.PublicKey;

public final class EncryptionRequest extends Packet2 {
    private Blocks stateRegistry;
    private NullListener handshakeState;
    private EnumOrdinalMap connection;
    public String serverId;
    public PublicKey publicKey;
    public byte[] verifyToken;

    @Override
    public final void read(PacketByteBuf buffer) {
        this.serverId = buffer.readString(20);
        // The key arrives as a byte array, and CryptoUtil.decodePublicKey turns it back into a
        // PublicKey.
        this.publicKey = CryptoUtil.decodePublicKey(this.readByteArray((ByteBuf)buffer));
        this.verifyToken = this.readByteArray((ByteBuf)buffer);
    }

    @Override
    public final void write(PacketByteBuf buffer) {
        // The fields must be written in the same order that read consumes them.
        buffer.writeString(this.serverId);
        // Only the encoded form of the key is sent, which is what read decodes.
        this.writeByteArray(buffer, this.publicKey.getEncoded());
        this.writeByteArray(buffer, this.verifyToken);
    }

    public EncryptionRequest(String serverId, PublicKey publicKey, byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }

    /**
     * The cast throws ClassCastException if the visitor is not a LoginClientListener.
     */
    @Override
    public final void handle(PacketVisitor visitor) {
        ((LoginClientListener)visitor).handleEncryptionRequest(this);
    }

    /**
     * With the no-arg constructor all fields stay null until read fills them.
     */
    public EncryptionRequest() {
    }

}
