/*
 * List cell renderer for ErrorWrapper values that shows the error code. When the cause has a
 * message, a separator and a shortened form of the message are added.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

final public class MessageCellRenderer extends DefaultListCellRenderer {
  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // The superclass sets the colors and selection state first, and the text set below then
    // replaces the default text. A value of any other type fails the cast.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    ErrorWrapper wrapper = (ErrorWrapper)value;
    String text = wrapper.errorCode.toString();
    String message;
    if ((message = wrapper.cause.getMessage()) != null) {
      text = (new StringBuffer(String.valueOf(text))).append(Strings.table[653]).append(SettingsBase.truncateString(message)).toString();
    }

    setText(text);
    return this;
  }
}
