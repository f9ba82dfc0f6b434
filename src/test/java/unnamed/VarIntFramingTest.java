package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.CorruptedFrameException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The connection's framing: VarIntEncoder prefixes each packet with its length and
 * VarIntFrameDecoder splits the stream back into packets.
 */
public class VarIntFramingTest {
    private static byte[] bytes(ByteBuf buffer) {
        byte[] out = new byte[buffer.readableBytes()];
        buffer.readBytes(out);
        return out;
    }

    @Test
    public void aFrameWaitsForItsWholeBodyAndComesBackAsSent() {
        byte[] payload = new byte[300];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        ByteBuf stream = Unpooled.buffer();
        new VarIntEncoder().encode(null, Unpooled.wrappedBuffer(payload), stream);
        assertEquals(2 + payload.length, stream.readableBytes());

        ByteBuf firstPart = stream.readBytes(100);
        List<Object> frames = new ArrayList<Object>();
        VarIntFrameDecoder decoder = new VarIntFrameDecoder();
        decoder.decode(null, firstPart, frames);
        assertTrue(frames.isEmpty());
        assertEquals(0, firstPart.readerIndex());

        ByteBuf whole = Unpooled.wrappedBuffer(firstPart, stream);
        decoder.decode(null, whole, frames);
        assertEquals(1, frames.size());
        assertArrayEquals(payload, bytes((ByteBuf) frames.get(0)));
    }

    @Test(expected = CorruptedFrameException.class)
    public void aLengthOfMoreThanThreeBytesIsRejected() {
        new VarIntFrameDecoder().decode(null, Unpooled.wrappedBuffer(new byte[] {-1, -1, -1, 1}), new ArrayList<Object>());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aPacketTooLongForThreeLengthBytesIsNotSent() {
        new VarIntEncoder().encode(null, Unpooled.wrappedBuffer(new byte[2097152]), Unpooled.buffer());
    }
}
