/*
 * Extends NamedNode with three private fields and no methods.
 */
package unnamed;

public final class ClassBinding extends NamedNode {

    private Class type;

    private IntegerFormatter loader;

    private ProgressScreen handler;

}
