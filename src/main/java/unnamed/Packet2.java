/*
 * Base type for packets that read and write themselves on a buffer and dispatch to a visitor.
 * Static helpers frame byte arrays with a signed short length and build packets by id from a class
 * map. By default a packet is not priority, and its string form is its simple class name.
 */
package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Packet2 {

    private TokenReader reader;
    private ActionHandler handler;
    private static Logger logger = LogManager.getLogger();
    private Object model;

    public static byte[] readByteArray(ByteBuf buf) {
        try {
            short short1 = buf.readShort();

            // A length above 32767 arrives negative and is rejected: 40000 written as a short
            // reads back as -25536.
            if (short1 < 0) {
                throw new IOException(StringConstants.stringTable[706]);
            } else {
                byte[] abyte = new byte[short1];
                buf.readBytes(abyte);
                return abyte;
            }
        } catch (Throwable throwable) {
            // Rethrows the IOException, or any buffer error, unchecked, so the method needs no
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public String toString() {
        return this.getClass().getSimpleName();
    }

    public abstract void handle(PacketVisitor visitor);

    public String getName() {
        return Strings.table[3];
    }

    public static Packet2 createFromId(BiMap packetClasses, int id) {
        try {
            // Returns null for an unmapped id, and also after logging when the class cannot be
            // instantiated, which requires an accessible no-argument constructor.
            Class oclass = (Class) packetClasses.get(Integer.valueOf(id));
            return oclass == null ? null : (Packet2) oclass.newInstance();
        } catch (Exception exception) {
            logger.error(CrashMessages.stringTable[465] + id, (Throwable) exception);
            return null;
        }
    }

    public boolean isPriority() {
        return false;
    }

    public static void writeByteArray(ByteBuf buf, byte[] bytes) {
        // The length must fit in a short for readByteArray to read the array back.
        buf.writeShort(bytes.length);
        buf.writeBytes(bytes);
    }

    public abstract void read(PacketByteBuf buf) throws IOException;

    public abstract void write(PacketByteBuf buf);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
