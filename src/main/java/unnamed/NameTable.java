package unnamed;

public interface NameTable {
    /**
     * Seven labels, in order, from table entries 64 through 70.
     */
    String[] labels = new String[] {StringTable2.stringTable[64], StringTable2.stringTable[65],
            StringTable2.stringTable[66], StringTable2.stringTable[67], StringTable2.stringTable[68],
            StringTable2.stringTable[69], StringTable2.stringTable[70]};

    void apply();
}
