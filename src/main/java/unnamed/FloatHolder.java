/*
 * Constant expression: evaluate returns the float fixed by the constructor unchanged, and toString
 * gives its decimal text after a table prefix.
 */
package unnamed;

public final class FloatHolder implements Expression
{
    private float amount;
    private Object bounds;
    private Object tint;
    private TypeAdapter2 scale;
    private ByteArrayPacket2 shape;
    
    public FloatHolder(final float amount) {
        this.amount = amount;
    }
    
    @Override
    public final float evaluate() {
        return this.amount;
    }
    
    @Override
    public final EntryMode getType() {
        // Always FLOAT, whatever the amount.
        return EntryMode.FLOAT;
    }
    
    @Override
    public final String toString() {
        return new StringBuffer().append(Strings.table[3]).append(this.amount).toString();
    }
}
