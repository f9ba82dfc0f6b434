/*
 * A Swing action whose handler writes a fixed message through a class wrapper. The wrapper is
 * built once, for a class whose name comes from a string table.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ActionHandler extends AbstractAction
{
    private static Class cachedClass;
    /**
     * The class is loaded once, during static initialization. If the lookup fails, it surfaces as
     * NoClassDefFoundError, with the ClassNotFoundException attached as its cause.
     */
    private static ClassWrapper action = ClassWrapper.forClass(ActionHandler.cachedClass == null ? (ActionHandler.cachedClass = loadClass(StringTable.strings[464])) : ActionHandler.cachedClass);

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        action.info(StringTable.strings[450]);
        throw null;
    }
}
