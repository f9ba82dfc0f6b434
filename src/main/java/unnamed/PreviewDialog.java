/*
 * A java.awt.Dialog that only forwards its owner Frame to the superclass constructor.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.Frame;

public final class PreviewDialog extends Dialog {
	public PreviewDialog(Frame owner) {
		super(owner);
	}
}
