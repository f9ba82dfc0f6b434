/*
 * Single-method callback that receives one File and decides what to do with it.
 */
package unnamed;

import java.io.File;

public interface FileVisitor {
	void visit(File p0);
}
