/*
 * A file-backed JsonListStorage whose entries are read as VersionRecord objects, plus a helper
 * that trims a socket address's text down to a host.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

public final class FileDataStore extends JsonListStorage {
   private PositionedPacket regionFile;
   private TenthsFormatter levelData;

   public static String getHostFromAddress(SocketAddress address) {
      String host;
      // Keeps the text after the first '/' (char 47), then cuts it at the first ':' (char 58),
      // each only when its table marker appears.
      if((host = address.toString()).contains(StringTable2.strings[92])) {
         host = host.substring(host.indexOf(47) + 1);
      }

      if(host.contains(StringTable2.strings[653])) {
         host = host.substring(0, host.indexOf(58));
      }

      return host;
   }

   public FileDataStore(File file) {
      super(file);
   }

   @Override
   public final DataEntry createEntry(JsonObject object) {
      return new VersionRecord(object);
   }
}
