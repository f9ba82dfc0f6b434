package unnamed;

public class ValueHolder2 extends StructureHolder {

    /**
     * Public and not final, so it can change after construction.
     */
    public int value;
    
    private Object tag;

    // Constructor to initialize the holder with a single value.
    public ValueHolder2(int value) {
        this.value = value;  // Set the value passed during instantiation.
    }
}
