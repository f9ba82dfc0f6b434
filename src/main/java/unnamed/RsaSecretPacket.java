package unnamed;


import io.netty.buffer.ByteBuf;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaSecretPacket extends Packet3
{
	public byte[] publicKeyBytes;

	@Override
	public final void processServer(PacketByteBuf packetbytebuf)
	{
		publicKeyBytes = readByteArray((ByteBuf) packetbytebuf);
	}

	@Override
	public final void processClient(PacketByteBuf packetbytebuf)
	{
		writeByteArray(packetbytebuf, publicKeyBytes);
	}

	@Override
	public final void processOther(EventSink eventsink)
	{
		try 
		{
			RsaSecretPacket RsaSecretPacket1 = this;
			EventSink eventsink1 = eventsink;
			byte[] pub = RsaSecretPacket1.publicKeyBytes;
			byte[] sec = Message.i();
			// Builds a public key from the received X.509 bytes and encrypts the bytes from
			// Message.i() with it. Mode 1 is Cipher.ENCRYPT_MODE.
			PublicKey pkey = KeyFactory.getInstance(LiteralStrings.strings[697]).generatePublic(new X509EncodedKeySpec(pub));
			Cipher cipher = Cipher.getInstance(LiteralStrings.strings[697]);
			cipher.init(1, pkey);
			byte[] cipherText = cipher.doFinal(sec);
			eventsink1.sendPacket(new RawBytesPacket(cipherText));
			return;
		} catch(Exception | UnsatisfiedLinkError ignore) { return; }
		
	}
}
