/*
 * Final class that only holds one private ConnectingBlock2 field.
 */
package unnamed;

public final class StackHolder {

    private ConnectingBlock2 stack;
}
