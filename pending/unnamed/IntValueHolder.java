package unnamed;

public class IntValueHolder extends cloudListId {

    public IntValueHolder(int value) {
        this.value = value;
    }

    /**
     * Public and mutable; holders read and write it directly.
     */
    public int value;
    private ValueOwner owner;
}
