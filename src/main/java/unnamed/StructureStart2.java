/*
 * Keeps piece-related fields together with a static appender id and port. generate logs one
 * message, built from a string table entry and pieceName, under the object's lock and guarded by
 * the closed flag. checkPiece returns normally for a null record.
 */
package unnamed;

import java.net.ServerSocket;
import java.util.Vector;

public final class StructureStart2 extends AbstractLoader
{
    private String pieceName;

    private TextureBuffer blockColorIndex;
    private WorkerThreadState generator;
    private BytePacket2 pieceCount;
    private int depth;
    private EaseOutQuadCurve rotation;
    private MruFileManager listener;
    public ServerSocket bufferSize;
    private static String appenderId;
    private boolean eagerLoad;
    private static int port;
    private boolean locked;
    private Vector pieces;
    private SafeTooltipTree colorContext;
    public ReflectiveInstanceFactory pieceList;

    /**
     * Synchronized so the closed check and set happen together; once closed is set, later
     * calls return without logging.
     */
    public final synchronized void generate()
    {
		if (closed)
		{
		    return;
		}
		
		// The message is table entry 889 followed by pieceName; a null pieceName is appended as
		// the text "null" by string concatenation.
		String logInfo = Strings.table[889] + pieceName;
		
		Logger3.log(logInfo);

		closed = true;
		throw null;
    }

	static 
	{
		appenderId = "_log4j_obj_tcpaccept_appender.local.";
		// Both static values are assigned once when the class loads.
		port = 4560;
	}

    public final void checkPiece(LogRecord pieceObj)
    {
		// A null record passes both checks, and the method returns normally.
		if (pieceObj != null)
		{
			throw null;
		}
		
		if (pieceObj != null) 
		{
			throw null;
		}
    }

}
