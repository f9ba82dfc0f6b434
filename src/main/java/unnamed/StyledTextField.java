/*
 * A Swing text field class holding two shared 12-point fonts of the same family, one plain and one
 * bold.
 */
package unnamed;

import java.awt.Font;

import javax.swing.JTextField;

public final class StyledTextField extends JTextField {

   private static Font boldFont;
   private static Font plainFont = new Font(Strings.values[980], 0, 12);


   static {
      boldFont = new Font(Strings.values[980], 1, 12);
   }
}
