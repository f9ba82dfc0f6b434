/*
 * Packet that carries a label, a mode, an optional set of widget fields and an optional list of
 * strings. The mode picks what is sent: modes 0 and 2 carry value, prefix, suffix and flags, and
 * modes 0, 3 and 4 carry the list. read and write check the same mode tests in the same order, so
 * both sides must agree on the mode. The no-argument constructor is the one to use before read,
 * because read appends to the list it creates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ListMessage extends Packet2 {
    public String label = StringTable2.strings[3];
    public String value = StringTable2.strings[3];
    public String prefix = StringTable2.strings[3];
    public String suffix = StringTable2.strings[3];
    public int flags;
    public int mode;
    public Collection list;

    public ListMessage(Widget widget, int mode) {
        list     = new ArrayList();
        label    = widget.label;
        this.mode = mode;

        if (mode == 0 || mode == 2) {
            value    = widget.value;
            prefix   = widget.prefix;
            suffix   = widget.suffix;
            // Packs enabled into bit 1 and visible into bit 2, so an enabled but hidden widget
            // gives flags 1.
            int bits = 0;
            if (widget.enabled) bits |= 1;
            if (widget.visible) bits |= 2;
            flags = bits;
        }

        // Only mode 0 copies the listeners; mode 2 sends the widget fields without a list.
        if (mode == 0) {
            list.addAll(widget.changeListeners);
        }
    }

    public ListMessage(){
        list     = new ArrayList();
    }

    public ListMessage(Widget widget, Collection items, int mode) {
        list = new ArrayList();
        // Modes 3 and 4 must be given a non-empty collection; any other mode, or a null or empty
        // collection, throws IllegalArgumentException.
        if (mode != 3 && mode != 4) {
            throw new IllegalArgumentException(StringTable5.strings[773]);
        } else if (items != null && !items.isEmpty()) {
            this.mode = mode;
            label     = widget.label;
            list.addAll(items);
        } else {
            throw new IllegalArgumentException(StringTable5.strings[774]);
        }
    }

    @Override
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener)visitor).visit(this);
    }

    @Override
    public final void read(PacketByteBuf buf) {
        // The numbers passed to readString are the maximum lengths it accepts: 16 for label,
        // prefix and suffix, 32 for value and 40 for each list entry.
        label = buf.readString(16);
        mode  = buf.readByte();

        if (mode == 0 || mode == 2) {
            value  = buf.readString(32);
            prefix = buf.readString(16);
            suffix = buf.readString(16);
            flags  = buf.readByte();
        }

        if (mode == 0 || mode == 3 || mode == 4) {
            // The count comes from a short, and each entry is appended to any entries the list
            // already holds.
            int len = buf.readShort();

            for (int current = 0; current < len; ++current) {
                list.add(buf.readString(40));
            }
        }
    }

    @Override
    public final void write(PacketByteBuf buf) {
        buf.writeString(label);
        buf.writeByte(mode);

        if (mode == 0 || mode == 2) {
            buf.writeString(value);
            buf.writeString(prefix);
            buf.writeString(suffix);
            buf.writeByte(flags);
        }

        if (mode == 0 || mode == 3 || mode == 4) {
            buf.writeShort(list.size());
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                // Every list element must be a String, because each one is cast before it is
                // written.
                String obj = (String)iterator.next();
                buf.writeString(obj);
            }
        }
    }
}
