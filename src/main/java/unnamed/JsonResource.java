/*
 * Packet that reads a length-capped JSON string, keeps the array stored under one key of its
 * top-level object, writes the raw text back out, and passes itself to a handler.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * Packet carrying a JSON document with an array of entries.
 */
public class JsonResource extends Packet3 {
	private String json;
	public JsonArray entries;

	@Override
	public final void processServer(PacketByteBuf buf) {
		this.json = buf.readString(32767);

		this.entries = (new JsonParser().parse(json)).getAsJsonObject().getAsJsonArray(StringTable3.literals[862]);

	}

	@Override
	public final void processOther(EventSink handler) {
		handler.sendPacket(this);
	}

	@Override
	public final void processClient(PacketByteBuf buf) {
		// Only the stored text is written, so edits to entries are not sent.
		buf.writeString(this.json);
	}
}
