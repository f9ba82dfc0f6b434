package unnamed;

public final class ResourceTag extends Packet2 {
	
	public ResourceType ref;
	private Object name;
	private String path;
	private AppController environment;
	private int index;
	public int key;
	private Object entityCache;
	private Object supplier;


	@Override
	public final boolean isPriority() {
		return true;
	}

	
	@Override
	public final void write(PacketByteBuf buf) {
		buf.writeVarInt(key);
		buf.writeString(path);
		buf.writeShort(index);
		ResourceType target;
		// Only the type's id is sent, which read maps back through ResourceType.byId; a null ref
		// throws NullPointerException here.
		buf.writeVarInt((target=ref).id);
	}

	@Override
	public final void read(PacketByteBuf buf) {
		key = buf.readVarInt();
		// The path is read with a limit of 255, and the index is read as unsigned, giving 0 to
		// 65535.
		path = buf.readString(0xFF);
		index = buf.readUnsignedShort();
		ref = ResourceType.byId(buf.readVarInt());
	}

	
	@Override
	public final void handle(PacketVisitor visitor) {
		((ActionListener)visitor).onEvent(this);
	}
	
	
	public ResourceTag(int key, String path, int index, ResourceType ref) {
		this.key = key;
		this.path = path;
		this.index = index;
		this.ref = ref;
	}


	public ResourceTag() {
	}


}
