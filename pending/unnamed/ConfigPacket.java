package unnamed;

public class ConfigPacket extends Packet2 {

  private CurveDeserializer context;
  
  public boolean enabled;
  
  private SignBlockEntity handler;
  
  private Object buffer;
  
  private NameCallable2 lookup;
  
  public int height;
  
  private boolean visible;
  
  private StructureGenerator2 cache3;
  
  public int offset;
  
  public int width;
  
  public int depth;
  
  public String title;
  
  public String label;



  
  @Override
  public final void writeTo(PacketByteBuf buf) {
    buf.writeString(this.title);
    buf.writeString(this.label);
    PacketByteBuf buf1 = buf;
    buf.buffer.writeInt(this.width);
    PacketByteBuf buf2 = buf;
    buf.buffer.writeInt(this.height);
    PacketByteBuf buf3 = buf;
    buf.buffer.writeInt(this.depth);
    PacketByteBuf buf4 = buf;
    buf.buffer.writeInt(this.offset);
    PacketByteBuf buf5 = buf;
    buf.buffer.writeBoolean(this.enabled);
    PacketByteBuf buf6 = buf;
    buf.buffer.writeBoolean(this.visible);
  }

  
  @Override
  public final void readFrom(PacketByteBuf buf) {
    this.title = buf.readString();
    this.label = buf.readString();
    PacketByteBuf buf1 = buf;
    this.width = buf.buffer.readInt();
    PacketByteBuf buf2 = buf;
    this.height = buf.buffer.readInt();
    PacketByteBuf buf3 = buf;
    this.depth = buf.buffer.readInt();
    PacketByteBuf buf4 = buf;
    this.offset = buf.buffer.readInt();
    PacketByteBuf buf5 = buf;
    this.enabled = buf.buffer.readBoolean();
    PacketByteBuf buf6 = buf;
    this.visible = buf.buffer.readBoolean();
  }

  
  @Override
  public final void handle(EventHandler eventHandler) {
    eventHandler.handle(this);
  }
}
