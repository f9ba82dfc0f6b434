/*
 * Serializes a stack type by id, then an active flag, a count, a progress value and a title.
 * readFrom must consume fields in exactly the order writeTo emits them.
 */
package unnamed;

/**
 * A message carrying a stack type, an active flag, a count, a progress value
 * and a title.
 */
public class SyncedState extends BaseMessage {

    public boolean active;
    public String title = TextTable.VALUES[3];
    public StackType stack;

    private int count;
    private float progress;

    public SyncedState() {}

    @Override
    public final void writeTo(MessageBuffer output) {
        // stack must be set before writing, since its id is read directly here.
        output.writeString(stack.id);

        output.sink.writeBoolean(active);
        output.sink.writeInt(count);
        output.sink.writeFloat(progress);
        output.writeString(title);
    }

    @Override
    public final void readFrom(MessageBuffer input) {
        // The stack is resolved from the id string that writeTo sent first.
        this.stack = StackType.fromId(input.readString());

        this.active = input.sink.readBoolean();
        this.count = input.sink.readInt();
        this.progress = input.sink.readFloat();
        this.title = input.readString();
    }

    @Override
    public final byte[] decodeFrom(MessageBuffer buffer) {
        // Defers entirely to the base decoding.
        return super.decodeFrom(buffer);
    }

    @Override
    public final void handle(EventHandler handler) {
        ((ElementVisitor) handler).visit(this);
    }

}
