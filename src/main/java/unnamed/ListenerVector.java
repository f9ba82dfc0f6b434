/*
 * Final Vector subclass that adds nothing, usable wherever Vector is expected.
 */
package unnamed;

import java.util.Vector;

public final class ListenerVector extends Vector {
}
