/*
 * Carries one UUID: writeTo emits it, readFrom restores it, and handle passes the message to an
 * ElementVisitor.
 */
package unnamed;

import java.util.UUID;

/**
 * A message carrying a single UUID.
 */
public class UuidComponent extends BaseMessage {

    private UuidComponent slot;

    private Object extra;
    private Object pending;
    private Object owner;

    private UuidComponent sender;
    private Object target;

    public UUID uuid;

    @Override
    public final void writeTo(MessageBuffer output) {
        output.writeUUID(this.uuid);
    }

    @Override
    public final void readFrom(MessageBuffer input) {
        // Overwrites any UUID held before.
        this.uuid = input.readUUID();
    }

    @Override
    public final void handle(EventHandler handler) {
        ((ElementVisitor) handler).visit(this);
    }

}
