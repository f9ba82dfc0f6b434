/*
 * Builds the base server address and sends HTTP POST requests whose text response is returned to
 * the caller. getServerUrl resolves the address once, then caches it in a static field, so a later
 * change to the system property has no effect. post sends a byte body through the proxy of the
 * DisplayWindow instance and reads the whole reply before returning. Both depend on
 * DisplayWindow.getInstance() being available when they run.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public final class HttpUtils
{
    private static String primaryUrl = "http://s.optifine.net";
    private static String cachedUrl = null;
    private static String fallbackUrl = "http://optifine.net";

    /**
     * Synchronized so that threads calling it at the same time resolve and cache the address only
     * once.
     */
    public static synchronized String getServerUrl()
    {
        if (cachedUrl == null)
        {
            try
            {
                // The boolean system property defaults to false when missing or unparsable, which
                // selects the table address below.
                boolean useLocal = Config.parseBooleanOrDefault(System.getProperty(CrashMessages.strings[883]), false);

                if (useLocal)
                {
                    File gameDir = DisplayWindow.getInstance().gameDir;
                    File localFile = new File(gameDir, CrashMessages.strings[884]);
                    URL localUrl = localFile.toURI().toURL();
                    // The local choice is a file URL built from a name under the game directory.
                    cachedUrl = localUrl.toExternalForm();
                }
            }
            catch (Exception e)
            {
                // A failure here is only logged, and cachedUrl stays null so the fallback below is
                // still applied.
                Config.logWarning(Strings.strings[3] + e.getClass().getName() + Strings.strings[270] + e.getMessage());
            }

            if (cachedUrl == null)
            {
                cachedUrl = CrashMessages.strings[885];
            }
        }

        return cachedUrl;
    }

    public static String post(String urlString, Map headers, byte[] data)
    {
        try
        {
            HttpURLConnection connection = null;

            try
            {
                URL url = new URL(urlString);
                DisplayWindow window = DisplayWindow.getInstance();
                // The connection goes through the proxy held by the window.
                connection = (HttpURLConnection)url.openConnection(window.proxy);
                connection.setRequestMethod(StringTable3.literals[952]);

                if (headers != null)
                {
                    Set<String> keys = headers.keySet();

                    for (String key : keys)
                    {
                        Object value = headers.get(key);
                        // Each header value is converted to text by concatenation, so non-string
                        // values are allowed.
                        connection.setRequestProperty(key, Strings.strings[3] + value);
                    }
                }

                connection.setRequestProperty(StringTable3.literals[953], StringTable5.strings[410]);
                // The content length is taken from data, so data must not be null.
                connection.setRequestProperty(StringTable3.literals[955], Strings.strings[3] + data.length);
                connection.setRequestProperty(StringTable3.literals[956], StringTable3.literals[957]);
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(data);
                outputStream.flush();
                outputStream.close();
                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputReader = new InputStreamReader(inputStream, StringTable3.literals[767]);
                BufferedReader reader = new BufferedReader(inputReader);
                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null)
                {
                    buffer.append(line);
                    // Each line read gets a '\r' after it, including the last, because readLine
                    // drops the original line endings.
                    buffer.append('\r');
                }

                reader.close();
                String response = buffer.toString();
                return response;
            }
            finally
            {
                if (connection != null)
                {
                    // Disconnects on success and on failure alike.
                    connection.disconnect();
                }
            }
        }
        catch (IOException e)
        {
            // Passes the checked exception on without declaring it
            throw rethrow(e);
        }
    }

    /**
     * The compiler infers an unchecked type for T, so the checked exception is thrown unchanged
     * and needs no throws clause. The method never returns normally; its return type only lets
     * callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
