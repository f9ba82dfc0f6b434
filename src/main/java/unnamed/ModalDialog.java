/*
 * An empty final subclass of Swing's JDialog that adds no members.
 */
package unnamed;

import javax.swing.JDialog;

public final class ModalDialog extends JDialog {}
