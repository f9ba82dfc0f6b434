/*
 * Runs an update check on its own thread. It opens an HTTP connection to a configured URL, adds
 * identifying request headers only when the update preferences allow it, and reads the response
 * text. The first segment of that text, trimmed, is taken as the latest version. That version is
 * saved only when it compares greater than the built-in version string. Any exception is logged
 * rather than thrown, so a failed check leaves the thread's caller unaffected.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateCheckThread extends Thread {

    @Override
    public final void run() {
        try {
            Config.logInfo(StringTable.strings[911]);
            URL url = new URL(StringTable.strings[912]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // When checks are disabled the request is still sent, just without these headers.
            if (Config.getUpdatePrefs().checkEnabled) {
                connection.setRequestProperty(StringTable.strings[913], StringTable2.strings[972]);
                connection.setRequestProperty(StringTable.strings[914], StringTable2.strings[3] + StringConstants.stringTable[256]);
                connection.setRequestProperty(StringTable.strings[915], StringTable5.strings[0]);
                connection.setRequestProperty(StringTable.strings[916], StringTable.strings[917]);
                connection.setRequestProperty(StringTable.strings[918], StringTable2.strings[3] + System.getProperty(StringTable3.literals[151]));
                connection.setRequestProperty(StringTable.strings[919], StringTable2.strings[3] + Config.getPlatformInfo());
                connection.setRequestProperty(StringTable.strings[920], StringTable2.strings[3] + Config.launcherVersion);
                connection.setRequestProperty(StringTable.strings[921], StringTable2.strings[3] + Config.userName);
            }

            connection.setDoInput(true);
            connection.setDoOutput(false);
            // The request is a plain read: input is enabled and there is no request body.
            connection.connect();

            try {
                InputStream inputStream = connection.getInputStream();
                String response = Config.readStreamText(inputStream);
                inputStream.close();
                String[] parts = Config.splitText(response, StringTable3.literals[522]);
                // An empty split result ends the check without saving; the finally block still
                // disconnects.
                if (parts.length <= 0) {
                    return;
                }

                String latestVersion = parts[0].trim();
                Config.logInfo(StringTable.strings[922] + latestVersion);
                // StringTable.strings[917] is the same value sent as the header value just above,
                // and a newer remote version is saved only when the comparison is positive.
                if (Config.compareVersions(latestVersion, StringTable.strings[917]) > 0) {
                    Config.saveLatestVersion(latestVersion);
                }
            } finally {
                // The connection is released whether the read succeeds or throws.
                if (connection != null) {
                    connection.disconnect();
                }

            }

        } catch (Exception e) {
            // The log records only the exception's class name and message, joined by a separator.
            Config.logInfo(e.getClass().getName() + StringTable2.strings[270] + e.getMessage());
        }
    }
}
