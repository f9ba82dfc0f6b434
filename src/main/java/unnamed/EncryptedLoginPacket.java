/*
 * Packet holding two byte arrays made by passing the encoded secret key and the given shared
 * secret through CryptoUtil.doCipher with the public key; only processClient writes anything.
 */
package unnamed;

import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptedLoginPacket extends Packet3 {
	private byte[] sharedSecretBytes = new byte[0];
	private byte[] verifyTokenBytes = new byte[0];

	@Override
	public final void processServer(PacketByteBuf buf) {
	}
	@Override
	public final void processOther(EventSink sink) {
	}
	@Override
	public final void processClient(PacketByteBuf buf) {
		// The array from the secret key is written before the one from the shared secret.
		writeByteArray(buf, verifyTokenBytes);
		writeByteArray(buf, sharedSecretBytes);
	}

	public EncryptedLoginPacket(SecretKey secretKey, PublicKey publicKey, byte[] sharedSecret) {
		verifyTokenBytes = CryptoUtil.doCipher(1, publicKey, secretKey.getEncoded());
		sharedSecretBytes = CryptoUtil.doCipher(1, publicKey, sharedSecret);
	}
}
