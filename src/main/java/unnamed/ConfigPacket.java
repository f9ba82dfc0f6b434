/*
 * Message carrying a title, a label, four ints and two flags. writeTo and readFrom must use the
 * same field order, because nothing in the stream marks where a field begins or ends. handle
 * passes the message to the receiver, which it casts to ElementVisitor.
 */
package unnamed;

public class ConfigPacket extends BaseMessage {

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
  public final void writeTo(MessageBuffer buf) {
    // Order here is two strings, then width, height, depth and offset, then enabled and visible.
    // readFrom reads them back in exactly this order.
    buf.writeString(this.title);
    buf.writeString(this.label);
    MessageBuffer buf1 = buf;
    // Numbers and flags go straight to the buffer's underlying sink. Only the strings go through
    // the buffer's own helpers.
    buf.sink.writeInt(this.width);
    MessageBuffer buf2 = buf;
    buf.sink.writeInt(this.height);
    MessageBuffer buf3 = buf;
    buf.sink.writeInt(this.depth);
    MessageBuffer buf4 = buf;
    buf.sink.writeInt(this.offset);
    MessageBuffer buf5 = buf;
    buf.sink.writeBoolean(this.enabled);
    MessageBuffer buf6 = buf;
    buf.sink.writeBoolean(this.visible);
  }

  
  @Override
  public final void readFrom(MessageBuffer buf) {
    this.title = buf.readString();
    this.label = buf.readString();
    MessageBuffer buf1 = buf;
    this.width = buf.sink.readInt();
    MessageBuffer buf2 = buf;
    this.height = buf.sink.readInt();
    MessageBuffer buf3 = buf;
    this.depth = buf.sink.readInt();
    MessageBuffer buf4 = buf;
    this.offset = buf.sink.readInt();
    MessageBuffer buf5 = buf;
    this.enabled = buf.sink.readBoolean();
    MessageBuffer buf6 = buf;
    this.visible = buf.sink.readBoolean();
  }

  
  /**
   * The cast throws ClassCastException if the handler is not an ElementVisitor.
   */
  @Override
  public final void handle(EventHandler eventHandler) {
    ((ElementVisitor) eventHandler).visit(this);
  }
}
