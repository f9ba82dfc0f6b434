/*
 * Static HTTP helpers. A map of form fields is URL-encoded into a query string and POSTed as the
 * request body. The request goes through the running server's proxy, or directly when there is no
 * server or proxy. The response text is returned, or the fallback StringTable2.values[3] on any
 * failure. Other helpers pick a free local port and start numbered daemon threads that download a
 * file.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class HttpUtil {
   private OptionsScreen5 requestHandler;
   private static Logger logger = LogManager.getLogger();
   private static AtomicInteger threadCounter = new AtomicInteger(0);
   private BlockMaterial proxySettings;

   /**
    * Entries are joined with '&' in the map's iteration order. The '=' and encoded value are added
    * only for non-null values, so entries a→1 and b→null give "a=1&b" when encoding leaves those
    * characters unchanged. If encoding fails, the stack trace is printed and that piece is left
    * out. An empty map gives "".
    */
   private static String buildQuery(Map map) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if (builder.length() > 0) {
            builder.append('&');
         }

         try {
            builder.append(URLEncoder.encode((String)entry.getKey(), StringTable3.literals[951]));
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         if (entry.getValue() != null) {
            builder.append('=');

            try {
               builder.append(URLEncoder.encode(entry.getValue().toString(), StringTable3.literals[951]));
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         }
      }

      return builder.toString();
   }

   public static int findFreePort() throws IOException {
      ServerSocket socket = null;

      int port;
      try {
         // Binding to port 0 makes the OS choose a free ephemeral port. The socket is closed
         // before the number is returned, so the port is no longer held by this call.
         socket = new ServerSocket(0);
         port = socket.getLocalPort();
      } finally {
         try {
            if (socket != null) {
               socket.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }

      return port;
   }

   public static Logger getLogger() {
      return logger;
   }

   private static String postRequest(URL url, String body, boolean silent) {
      try {
         // Uses the server's proxy only when a server instance exists and its proxy is non-null.
         Proxy proxy = MinecraftServer.getServer() == null ? null : MinecraftServer.getServer().proxy;
         if (proxy == null) {
            proxy = Proxy.NO_PROXY;
         }

         HttpURLConnection connection;
         (connection = (HttpURLConnection)url.openConnection(proxy)).setRequestMethod(StringTable3.literals[952]);
         connection.setRequestProperty(StringTable3.literals[953], StringTable3.literals[954]);
         // The length value is the body's byte count in the platform default charset, prefixed
         // with StringTable2.values[3].
         connection.setRequestProperty(StringTable3.literals[955], StringTable2.values[3] + body.getBytes().length);
         connection.setRequestProperty(StringTable3.literals[956], StringTable3.literals[957]);
         connection.setUseCaches(false);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         // The body must be fully written and the stream closed before the response input stream
         // is read.
         DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
         try {
            stream.writeBytes(body);
            stream.flush();
         } finally {
            stream.close();
         }
         BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
         try {
            StringBuffer buffer = new StringBuffer();

            String line;
            // Each response line is followed by '\r', so a non-empty result ends with '\r'.
            while((line = reader.readLine()) != null) {
               buffer.append(line);
               buffer.append('\r');
            }

            return buffer.toString();
         } finally {
            reader.close();
         }
      } catch (Exception e) {
         if (!silent) {
            logger.error(StringTable3.literals[958] + url, e);
         }

         return StringTable2.values[3];
      }
   }

   public static void downloadAsync(File file, String address, FileVisitor visitor, Map headers, int unused, StatusSink sink, Proxy proxy) {
      Thread thread;
      (thread = new Thread(new FileDownloader(sink, address, proxy, headers, file, visitor, 52428800), StringTable3.literals[959] + threadCounter.incrementAndGet())).setDaemon(true);
      thread.start();
   }

   public static String postForm(URL url, Map map, boolean silent) {
      return postRequest(url, buildQuery(map), silent);
   }
}
