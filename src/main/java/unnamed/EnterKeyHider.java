package unnamed;
import java.awt.Dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hides the dialog when the Enter key is pressed.
 */
public final class EnterKeyHider extends KeyAdapter {

	private Dialog dialog;
	
    public EnterKeyHider(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only Enter hides the dialog; every other key is ignored.
     */
    public final void keyPressed(KeyEvent evt) {
           if ( evt.getKeyCode() == KeyEvent.VK_ENTER)        
              dialog.hide();
    }
}
