/*
 * toString wraps the held URL between two fixed strings from the string tables.
 */
package unnamed;

import java.net.URL;

/**
 * Holds a URL.
 */
public final class UrlHolder {

    private URL url;
    private Object source;

    @Override
    public final String toString() {
        return StringTable5.strings[135] + this.url.toString() + TextTable.VALUES[689];
    }

}
