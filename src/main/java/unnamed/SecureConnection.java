/*
 * Holds state for an SSLEngine working over a SocketChannel, with four ByteBuffers, a logger, an
 * ExecutorService and several other fields. The class declares no constructor or methods, and no
 * field has an initializer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLEngine;

public class SecureConnection
{
    private Object ordinals;
    private ByteBuffer inboundBuffer;
    private ByteBuffer outboundBuffer;
    private ByteBuffer netInputBuffer;
    private ByteBuffer netOutputBuffer;
    private SSLEngine engine;
    private NamedNodeContainer handshakeStatus;
    private SocketChannel channel;
    private Logger2 logger;
    private FurnaceGui gui;
    private ExecutorService cooldownOwner;
    private PieceWithList pieces;
    private Object palette;
    private CurveDeserializer curves;
    private List<String> colorContext;
}
