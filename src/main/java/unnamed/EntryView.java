/*
 * Extends Map.Entry and adds no members of its own.
 */
package unnamed;

import java.util.Map;

public interface EntryView extends Map.Entry {

}
