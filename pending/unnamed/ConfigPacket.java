package unnamed;

public class ConfigPacket extends Packet4 {

  private CurveDeserializer context;
  
  public boolean enabled;
  
  private SignBlockEntity handler;
  
  private ByteBufferWrapper buffer;
  
  private InfoCallable lookup;
  
  public int height;
  
  private boolean visible;
  
  private StructureGenerator2 cache3;
  
  public int offset;
  
  public int width;
  
  public int depth;
  
  public String title;
  
  public String label;



  
  @Override
  public final void writeTo(PacketBuffer buf) {
    buf.writeString(this.title);
    buf.writeString(this.label);
    PacketBuffer buf1 = buf;
    buf.buffer.writeInt(this.width);
    PacketBuffer buf2 = buf;
    buf.buffer.writeInt(this.height);
    PacketBuffer buf3 = buf;
    buf.buffer.writeInt(this.depth);
    PacketBuffer buf4 = buf;
    buf.buffer.writeInt(this.offset);
    PacketBuffer buf5 = buf;
    buf.buffer.writeBoolean(this.enabled);
    PacketBuffer buf6 = buf;
    buf.buffer.writeBoolean(this.visible);
  }

  
  @Override
  public final void readFrom(PacketBuffer buf) {
    this.title = buf.readString();
    this.label = buf.readString();
    PacketBuffer buf1 = buf;
    this.width = buf.buffer.readInt();
    PacketBuffer buf2 = buf;
    this.height = buf.buffer.readInt();
    PacketBuffer buf3 = buf;
    this.depth = buf.buffer.readInt();
    PacketBuffer buf4 = buf;
    this.offset = buf.buffer.readInt();
    PacketBuffer buf5 = buf;
    this.enabled = buf.buffer.readBoolean();
    PacketBuffer buf6 = buf;
    this.visible = buf.buffer.readBoolean();
  }

  
  @Override
  public final void handle(EventHandler eventHandler) {
    eventHandler.handle(this);
  }
}
