package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Counts the packets of a connection and their bytes per packet id, one table for each
 * direction.
 */
public class PacketLogger {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final Marker MARKER = MarkerManager.getMarker("PacketLogger");
   /**
    * Received packets.
    */
   public ConcurrentMetricsTable buffer = new ConcurrentMetricsTable();
   /**
    * Sent packets.
    */
   public ConcurrentMetricsTable outBuffer = new ConcurrentMetricsTable();

   public static Logger getLogger() {
      return LOGGER;
   }

   public static Marker getMarker() {
      return MARKER;
   }

   /**
    * Counts one sent packet of the given id and size.
    */
   public final void writeTrace(int packetId, long bytes) {
      this.outBuffer.addToSlot(packetId, bytes);
   }
}
