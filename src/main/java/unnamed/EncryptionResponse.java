/*
 * Login-phase packet that carries two byte arrays, a shared secret and a verify token. The
 * three-argument constructor passes the encoded secret key and the given bytes through
 * CryptoUtil.doCipher with the public key. The no-argument form starts both arrays empty for
 * filling by read, and handle passes the packet to a server login listener.
 */
package unnamed;

import java.security.PublicKey;

import javax.crypto.SecretKey;

public final class EncryptionResponse extends Packet2
{
    public byte[] sharedSecret;
    public byte[] verifyToken;

    @Override
    public final void write(PacketByteBuf buf)
    {
        // The secret is written before the token, and read takes them back in this same order.
        writeByteArray(buf, sharedSecret);
        writeByteArray(buf, verifyToken);
    }
    
    public EncryptionResponse()
    {
        sharedSecret = new byte[0];
        verifyToken = new byte[0];
    }
    
    @Override
    public final void handle(PacketVisitor visitor)
    {
        ((ServerLoginListener)visitor).visit(this);
    }
    
    public EncryptionResponse(SecretKey secretKey, PublicKey publicKey, byte[] bytes)
    {
        sharedSecret = CryptoUtil.doCipher(1, publicKey, secretKey.getEncoded());
        verifyToken = CryptoUtil.doCipher(1, publicKey, bytes);
    }
    
    @Override
    public final void read(PacketByteBuf buf)
    {
        sharedSecret = readByteArray(buf);
        verifyToken = readByteArray(buf);
    }
    
}
