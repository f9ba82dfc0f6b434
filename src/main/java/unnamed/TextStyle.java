package unnamed;

import java.util.Objects;

public class TextStyle {
    /**
     * Shared fallback for every style without a parent; any getter that finds its field null on
     * such a style asks this instance.
     */
    private static TextStyle bottom = new NullOption();
    private Action2 color;
    /**
     * Boxed Boolean so that null can mark the setting as unset and inherited, distinct from an
     * explicit false.
     */
    private Boolean italic;
    private Boolean bold;
    private Boolean underlined;
    private Boolean strikethrough;
    private Boolean obfuscated;
    private ResourceKey clickEvent;
    private BlockPosKey hoverEvent;
    /**
     * Next style in the lookup chain; null sends lookups to `bottom` instead.
     */
    private TextStyle parent;

    /**
     * The static accessors read or write the raw field with no parent lookup, so they can return
     * null; each setter returns the value it just assigned.
     */
    public static Boolean getItalicStatic(TextStyle style) {
        return style.italic;
    }

    public static ResourceKey setClickEventStatic(TextStyle style, ResourceKey value) {
        return style.clickEvent = value;
    }

    public TextStyle setHoverEvent(BlockPosKey hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }

    public static Boolean setItalicStatic(TextStyle style, Boolean value) {
        return style.italic = value;
    }

    public ResourceKey getClickEvent() {
        // A null value means inherit, so the call recurses up the chain until some style, or
        // `bottom`, supplies a value.
        if (this.clickEvent == null) return resolveParent().getClickEvent();
        return this.clickEvent;
    }

    public TextStyle setObfuscated(Boolean obfuscated) {
        this.obfuscated = obfuscated;
        return this;
    }

    public static Boolean setStrikethroughStatic(TextStyle style, Boolean value) {
        return style.strikethrough = value;
    }

    public String formatCodes() {
        // A style with nothing set takes its codes from the parent, if there is one
        if (isEmpty()) return this.parent != null ? this.parent.formatCodes() : Strings.stringTable[3];
        StringBuilder formatCodes = new StringBuilder();
        if (getColor() != null) formatCodes.append(getColor());
        if (isObfuscated()) formatCodes.append(Action2.ITALIC);
        if (isBold()) formatCodes.append(Action2.BOLD);
        if (isUnderlined()) formatCodes.append(Action2.UNDERLINE);
        if (isStrikethrough()) formatCodes.append(Action2.OBFUSCATED);
        if (isStrikethroughFlag()) formatCodes.append(Action2.STRIKETHROUGH);
        return formatCodes.toString();
    }

    public static Boolean setUnderlinedStatic(TextStyle style, Boolean value) {
        return style.underlined = value;
    }

    public TextStyle setClickEvent(ResourceKey clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public static Boolean setObfuscatedStatic(TextStyle style, Boolean value) {
        return style.obfuscated = value;
    }

    public static ResourceKey getClickEventStatic(TextStyle style) {
        return style.clickEvent;
    }

    /**
     * Copies raw fields, nulls included, and keeps the same parent reference, so the copy still
     * inherits and reflects later changes to that parent; color and event objects are shared, not
     * cloned.
     */
    public TextStyle copyWithAllFields() {
        TextStyle copy;
        (copy = new TextStyle()).italic = this.italic;
        copy.bold = this.bold;
        copy.strikethrough = this.strikethrough;
        copy.underlined = this.underlined;
        copy.obfuscated = this.obfuscated;
        copy.color = this.color;
        copy.clickEvent = this.clickEvent;
        copy.hoverEvent = this.hoverEvent;
        copy.parent = this.parent;
        return copy;
    }

    /**
     * Flattens the chain: each setting gets its resolved value and no parent is set, so every flag
     * ends up non-null and later changes to the old parent no longer affect the copy.
     */
    public TextStyle copy() {
        TextStyle copy;
        (copy = new TextStyle()).setItalic(isObfuscated());
        copy.setBold(isBold());
        copy.setStrikethrough(isStrikethroughFlag());
        copy.setUnderlined(isUnderlined());
        copy.setObfuscated(isStrikethrough());
        copy.setColor(getColor());
        copy.setClickEvent(getClickEvent());
        copy.setHoverEvent(getHoverEvent());
        return copy;
    }

    public static BlockPosKey getHoverEventStatic(TextStyle style) {
        return style.hoverEvent;
    }

    public TextStyle setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public Action2 getColor() {
        if (this.color == null) return resolveParent().getColor();
        return this.color;
    }

    // Unset values are looked up in the parent, or in the shared default style without one
    private TextStyle resolveParent() {
        return this.parent == null ? bottom : this.parent;
    }

    @Override
    public String toString() {
        // Color and flags print as raw fields, so null shows as unset, but click and hover events
        // print resolved; the parent prints only as true or false.
        return StringConstants.stringTable[25] + (parent != null) + StringConstants.stringTable[26] + this.color + StringConstants.stringTable[27] + this.italic + StringConstants.stringTable[28] + this.bold + StringConstants.stringTable[29] + this.underlined + StringConstants.stringTable[30] + this.obfuscated + StringConstants.stringTable[31] + getClickEvent() + StringConstants.stringTable[32] + getHoverEvent() + '}';
    }

    public static Action2 setColorStatic(TextStyle style, Action2 value) {
        return style.color = value;
    }

    public static Boolean getUnderlinedStatic(TextStyle style) {
        return style.underlined;
    }

    public TextStyle setUnderlined(Boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public boolean isStrikethrough() {
        if (this.obfuscated == null) return this.resolveParent().isStrikethrough();
        return this.obfuscated;
    }

    public boolean isObfuscated() {
        if (this.italic == null) return this.resolveParent().isObfuscated();
        return this.italic;
    }

    @Override
    public int hashCode() {
        // Hashes resolved values in the same way equals compares them, so equal styles with
        // different parents still hash alike.
        int hash = Objects.hashCode(getColor());
        hash = hash * 31 + Boolean.hashCode(isObfuscated());
        hash = hash * 31 + Boolean.hashCode(isBold());
        hash = hash * 31 + Boolean.hashCode(isUnderlined());
        hash = hash * 31 + Boolean.hashCode(isStrikethroughFlag());
        hash = hash * 31 + Boolean.hashCode(isStrikethrough());
        hash = hash * 31 + Objects.hashCode(getClickEvent());
        hash = hash * 31 + Objects.hashCode(getHoverEvent());
        return hash;
    }

    public static Boolean getObfuscatedStatic(TextStyle style) {
        return style.obfuscated;
    }

    /**
     * Checks only this style's own fields and ignores the parent, so an empty style can still
     * resolve to non-default values through it.
     */
    public final boolean isEmpty() {
        return this.italic == null && this.bold == null && this.strikethrough == null && this.underlined == null && this.obfuscated == null && this.color == null && this.clickEvent == null && this.hoverEvent == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextStyle)) return false;
        TextStyle other = (TextStyle) obj;

        // Compares effective values, not raw fields or parents: a style with bold null whose
        // parent has bold true equals a parentless style with bold true if all else matches.
        if (isObfuscated() == other.isObfuscated()) {
            if (isBold() != other.isBold()) return false;
            if (isStrikethrough() != other.isStrikethrough()) return false;
            if (isStrikethroughFlag() != other.isStrikethroughFlag()) return false;
            if (isUnderlined() != other.isUnderlined()) return false;
            // Color is compared by reference, so only the very same Action2 instance counts as
            // equal; the events use equals with null checks.
            if (getColor() != other.getColor()) return false;

            if (getClickEvent() == null ? other.getClickEvent() != null : !getClickEvent().equals(other.getClickEvent())) {
                return false;
            }
            if (getHoverEvent() == null ? other.getHoverEvent() != null : !getHoverEvent().equals(other.getHoverEvent())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public static Action2 getColorStatic(TextStyle style) {
        return style.color;
    }

    public boolean isBold() {
        if (this.bold == null) return this.resolveParent().isBold();
        return this.bold;
    }

    public boolean isStrikethroughFlag() {
        if (this.strikethrough == null) return this.resolveParent().isStrikethroughFlag();
        return this.strikethrough;
    }

    public static BlockPosKey setHoverEventStatic(TextStyle style, BlockPosKey value) {
        return style.hoverEvent = value;
    }

    public static Boolean setBoldStatic(TextStyle style, Boolean value) {
        return style.bold = value;
    }

    public boolean isUnderlined() {
        if (this.underlined == null) return this.resolveParent().isUnderlined();
        return this.underlined;
    }

    public static Boolean getStrikethroughStatic(TextStyle style) {
        return style.strikethrough;
    }

    public TextStyle setItalic(Boolean italic) {
        this.italic = italic;
        return this;
    }

    public TextStyle setStrikethrough(Boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }

    public TextStyle setColor(Action2 color) {
        this.color = color;
        return this;
    }

    /**
     * The parent is stored by reference, so later changes to it show through this style's getters.
     */
    public TextStyle setParent(TextStyle parent) {
        this.parent = parent;
        return this;
    }

    public static Boolean getBoldStatic(TextStyle style) {
        return style.bold;
    }

    public BlockPosKey getHoverEvent() {
        if (this.hoverEvent == null) return resolveParent().getHoverEvent();
        return this.hoverEvent;
    }
}
