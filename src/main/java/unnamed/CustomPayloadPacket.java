/*
 * Carries a named channel and a byte payload, sent as the channel string, a short length, then the
 * bytes.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class CustomPayloadPacket extends Packet2
{
	private int length;
	public String channel;
	public byte[] data;
	private OwnedLevelJsonAdapter tag;

	private SelectionListPanel flags;
	private LanguageMap state;

	public CustomPayloadPacket() {
	}

	@Override
	public final void write(PacketByteBuf out) {
		out.writeString(this.channel);
		out.writeShort((short) this.length);
		if (this.data != null)
			out.writeBytes(this.data);
	}

	@Override
	public final void read(PacketByteBuf in) {
		this.channel = in.readString(20);
		// Only lengths from 1 to 32766 allocate and read a payload. Zero or negative lengths leave
		// data as it was.
		this.length = in.readShort();
		if (this.length > 0 && this.length < 32767) {
			this.data = new byte[length];
			in.readBytes(this.data);
		}
	}

	public CustomPayloadPacket(String channelName, byte[] bytes) {
		this.channel = channelName;
		this.data = bytes;
		if (bytes != null) {
			this.length = bytes.length;
			// The length is sent as a short
			if (this.length >= 32767)
				throw new IllegalArgumentException(LocaleStrings.messages[475]);
		}
	}

	/**
	 * Works only with a ServerPlayListener visitor; any other type fails the cast.
	 */
	@Override
	public final void handle(PacketVisitor visitor) {
		((ServerPlayListener) visitor).visit(this);
	}

	public CustomPayloadPacket(String channelName, ByteBuf buf) {
		// Uses the buffer's whole backing array, so buf must have one.
		this(channelName, buf.array());
	}
}
