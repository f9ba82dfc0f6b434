/*
 * A fixed style whose getters all report nothing set: every boolean flag is false and the color,
 * hover event and click event are null. Both copy methods hand back this same instance, and each
 * setter throws UnsupportedOperationException, so callers can share one instance but must never
 * try to modify it.
 */
package unnamed;

public final class NullOption extends TextStyle {

    @Override
    public final boolean isStrikethroughFlag() {
	return false;
    }

    @Override
    public final Action2 getColor() {
	return null;
    }

    @Override
    public final boolean isUnderlined() {
	return false;
    }

    @Override
    public final String toString() {
	return StringTable.literals[12];
    }

    /**
     * Returning this rather than a new object keeps the instance shared, which works only because
     * no setter can change it.
     */
    @Override
    public final TextStyle copy() {
	return this;
    }

    @Override
    public final TextStyle setHoverEvent(BlockPosKey var1) {
	// Changing any property is refused outright rather than producing a modified copy.
	throw new UnsupportedOperationException();
    }

    @Override
    public final TextStyle setItalic(Boolean var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isBold() {
	return false;
    }

    @Override
    public final TextStyle setColor(Action2 var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isStrikethrough() {
	return false;
    }

    @Override
    public final TextStyle copyWithAllFields() {
	return this;
    }

    @Override
    public final TextStyle setStrikethrough(Boolean var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final TextStyle setParent(TextStyle var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final BlockPosKey getHoverEvent() {
	return null;
    }

    @Override
    public final boolean isObfuscated() {
	return false;
    }

    @Override
    public final TextStyle setBold(Boolean var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final ResourceKey getClickEvent() {
	return null;
    }

    /**
     * The text returned here differs from toString, which reads a separate table entry.
     */
    @Override
    public final String formatCodes() {
	return StringTable2.literals[3];
    }

    @Override
    public final TextStyle setUnderlined(Boolean var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final TextStyle setClickEvent(ResourceKey var1) {
	throw new UnsupportedOperationException();
    }

    @Override
    public final TextStyle setObfuscated(Boolean var1) {
	throw new UnsupportedOperationException();
    }
}
