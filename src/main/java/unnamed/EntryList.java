/*
 * Wraps a LinkedList of ResourceHolder7 entries and offers its size, typed indexed access and a
 * text dump built from fixed table strings around each entry's own toString.
 */
package unnamed;

import java.util.LinkedList;

public final class EntryList {
  
  private ConfigHolder6 header;
  private FilterPredicate footer;
  private TrackingTask owner;
  private LinkedList items;
  private Object cursor;
  
  public final int size() {
    return items.size();
  }
  
  public final ResourceHolder7 get(int index) {
    // A non-ResourceHolder7 element makes the cast throw ClassCastException, and an out-of-range
    // index throws IndexOutOfBoundsException.
    return (ResourceHolder7) items.get(index);
  }
  
  public final String toString() {
    StringBuffer buffer = new StringBuffer(100);
    buffer.append(Strings.values[106]);
    buffer.append(StringConstants2.constantStrings[954]);
    buffer.append(StringConstants2.constantStrings[955]);
    buffer.append(StringConstants2.constantStrings[956]);
    buffer.append(StringConstants2.constantStrings[957]);
    if (size() > 0)
      for (int i = 0; i < size(); i++) {
        buffer.append(get(i).toString());
        buffer.append(StringTable.values[24]);
      }
    else
      buffer.append(StringConstants2.constantStrings[958]);
    buffer.append(Strings.values[106]);
    buffer.append(StringConstants2.constantStrings[954]);
    return buffer.toString();
  }
}
