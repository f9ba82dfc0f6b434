/*
 * A mutable box for one public int that is set by the constructor and can be written freely
 * afterwards.
 */
package unnamed;

public class IntValueHolder extends Object {

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int value;
    private Object owner;
}
