package unnamed;

/**
 * A message of the client's own protocol. It writes its values to a MessageBuffer and reads them
 * back in the same order, and hands itself to the handler that acts on it.
 */
public abstract class BaseMessage {

    public abstract void writeTo(MessageBuffer output);

    public abstract void readFrom(MessageBuffer input);

    public abstract void handle(EventHandler handler);

    /**
     * Reads this message from the buffer and returns the bytes that it took up.
     */
    public byte[] decodeFrom(MessageBuffer buffer) {
        int start = buffer.sink.readerIndex();
        this.readFrom(buffer);
        byte[] read = new byte[buffer.sink.readerIndex() - start];
        buffer.sink.getBytes(start, read);
        return read;
    }
}
