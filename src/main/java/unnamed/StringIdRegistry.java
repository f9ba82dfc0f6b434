package unnamed;

/**
 * What a widget or a module element shows: nothing of its own (DEFAULT), an item icon (ITEM), a
 * line of text (text) or a texture region (texture).
 */
public enum StringIdRegistry {
    DEFAULT,
    ITEM,
    text,
    texture
}
