/*
 * Runs on its own thread to fetch a remote feed and add its lines to a MenuScreen3's entries list.
 * run() builds the URL from the parent's url and parses the first response line as a wrapped JSON
 * object. It then walks the array under one matching key, and elements that have an
 * epoch-millisecond field get a formatted time prefix. Afterwards the list is reversed and the
 * screen's height is grown to fit.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class FeedLoader extends Thread {

    /**
     * Each instance builds this formatter from a pattern string, and run() uses it for every
     * entry's timestamp.
     */
    private DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern(
            CrashMessages.strings[116]);
    private MenuScreen3 target;

    public FeedLoader(MenuScreen3 i) {
        super();
        this.target = i;
    }

    public final void run() {
        try {
            final URL url = new URL(
                    CrashMessages.strings[117]
                    + target.parent.url.replaceAll(Strings.strings[710], Strings.strings[3])
                    + CrashMessages.strings[118]);

            final URLConnection conn = url.openConnection();
            
            final String data;
            try (final BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()))) {
                // Only the first line is read, so anything after the first line break is ignored.
                data = in.readLine();
            }
            
            final JsonParser parser = new JsonParser();
            final JsonElement elem = parser.parse(CrashMessages.strings[119] + data
                    + Strings.strings[58]);
            final Set<Map.Entry<String, JsonElement>> entries = elem
                    .getAsJsonObject().entrySet();
            
            for (Map.Entry<String, JsonElement> entry : entries) {
                // The key match ignores case, and every other top-level key is skipped.
                if (!entry.getKey().equalsIgnoreCase(CrashMessages.strings[120])) {
                    continue;
                }
                
                for (final JsonElement ev : entry.getValue()
                        .getAsJsonArray()) {
                    final String text = ev.getAsJsonObject()
                            .get(Strings.strings[184]).getAsString();
                    
                    if (ev.getAsJsonObject().has(CrashMessages.strings[121])) {
                        // The epoch milliseconds are shown in the JVM's default time zone.
                        final LocalDateTime dt = LocalDateTime
                                .ofInstant(
                                        Instant.ofEpochMilli(ev
                                                .getAsJsonObject()
                                                .get(CrashMessages.strings[121])
                                                .getAsLong()),
                                        ZoneId.systemDefault());
                        
                        target.entries.add(Action2.timePrefix
                                + dt.format(timeFormatter)
                                + Action2.timeSuffix
                                + Strings.strings[113] + text);
                    } else {
                        target.entries.add(text);
                    }
                }
            }
            
            // Reversal runs after all entries are added, so the last feed element ends up listed
            // first.
            Collections.reverse(target.entries);
            // Height grows by 10 for each entry beyond the first: 4 entries add 30, and an empty
            // list subtracts 10.
            target.setBounds(target.x,
                    target.y,
                    target.width,
                    target.height + target.entries.size() * 10 - 10.0F);
        } catch (final Exception e) {
            // Any failure, such as a network error, a missing field or the wrong JSON type, is
            // only printed. Entries added before it stay in the list unreversed, and the bounds
            // are left unchanged.
            e.printStackTrace();
        }
    }
}
