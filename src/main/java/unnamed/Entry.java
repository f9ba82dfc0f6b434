package unnamed;

/**
 * One value of the EntryTable file: a level given by the value's digits and a flag set by
 * anything written after them.
 */
public final class Entry {

    public int level = 1;
    public boolean enabled;

    /**
     * A value with no digits keeps level 1.
     */
    public Entry(String value) {
        int end = 0;

        while (end < value.length() && Character.isDigit(value.charAt(end))) {
            ++end;
        }

        if (end > 0) {
            this.level = Integer.parseInt(value.substring(0, end));
        }

        this.enabled = end < value.length();
    }
}
