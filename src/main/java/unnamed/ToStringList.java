/*
 * ArrayList whose text form is a bracketed, comma-separated list of its elements, each converted
 * with GeneralUtils.toJsonString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ToStringList extends ArrayList implements List {
  @Override
  public final String toString() {
    return join(this);
  }

  /**
   * A null list and each null element are both written as table entry 883. Commas have no spaces
   * after them, so elements a and b give "[" + json(a) + "," + json(b) + "]", and an empty list
   * gives "[]".
   */
  public static String join(List list) {
    if (list == null) {
      return ClientStrings.stringTable[883];
    } else {
      boolean first = true;
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = list.iterator();
      buffer.append('[');

      while(iterator.hasNext()) {
        if (first) {
          first = false;
        } else {
          buffer.append(',');
        }

        Object element;
        if ((element = iterator.next()) == null) {
          buffer.append(ClientStrings.stringTable[883]);
        } else {
          buffer.append(GeneralUtils.toJsonString(element));
        }
      }

      buffer.append(']');
      return buffer.toString();
    }
  }
}
