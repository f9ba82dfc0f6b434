/*
 * Implements a growable char sequence backed by a public array and a count of used slots. Appends
 * grow the array through ensureCapacity and newCapacity, and toString and length look only at the
 * first count chars. substring and subSequence copy ranges out of the array, and subSequence wraps
 * its copy in a new buffer sized exactly to the range.
 */
package unnamed;

import java.util.Arrays;

public final class CharBuffer implements CharSequence {

    /**
     * Reads end - start chars from the backing array, e.g. start 2 and end 5 yield three chars.
     */
    public final String substring(final int start, int end) {
        return new String(this.chars, start, end - start);
    }

    public int count;

    /**
     * Starts with 16 slots and no content.
     */
    public CharBuffer() {
        this(new char[16], 0);
    }

    /**
     * Drops the first amount chars by shifting the rest to the front, e.g. count 10 and amount 3
     * move chars 3..9 to 0..6 and leave count 7.
     */
    public final void removeRange(int start, final int amount) {
        final char[] buffer = this.chars;
        System.arraycopy(buffer, amount, buffer, 0, this.count - amount);
        this.count -= amount;
    }

    private CharBuffer(char[] chars, int count) {
        this.chars = chars;
        this.count = count;
    }

    public final void append(char c) {
        this.ensureCapacity(1);
        this.chars[this.count++] = c;
    }

    public char[] chars;

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.count;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        final char[] copy = new char[end - start];
        System.arraycopy(this.chars, start, copy, 0, end - start);
        return new CharBuffer(copy, copy.length);
    }

    /**
     * The string's array is exactly full, so the first append always reallocates.
     */
    public CharBuffer(String text) {
        this(text.toCharArray(), text.length());
    }

    public final void append(CharBuffer other) {
        final int length = other.length();
        this.ensureCapacity(length);
        System.arraycopy(other.chars, 0, this.chars, this.count, length);
        this.count += length;
    }

    @Override
    public final String toString() {
        return new String(this.chars, 0, this.count);
    }

    /**
     * Doubles the array length, or uses exactly count + extra when doubling falls short, e.g.
     * length 16, count 16 and extra 40 give 56 rather than 32.
     */
    private int newCapacity(int extra) {
        int capacity;
        if ((capacity = this.chars.length << 1) < this.count + extra) {
            capacity = this.count + extra;
        }
        return capacity;
    }

    /**
     * Reallocates only when the pending chars would not fit; Arrays.copyOf keeps the existing
     * content.
     */
    private void ensureCapacity(int extra) {
        if (this.count + extra > this.chars.length) {
            this.chars = Arrays.copyOf(this.chars, this.newCapacity(extra));
        }
    }

    private GameWindow window;
    private AbstractSampleWriter writer;
    private Object owner;
    private GameProfile2 activeState;
    private Setting bottom;
    private PathPair pathPair;
}
