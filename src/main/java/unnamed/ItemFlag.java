package unnamed;

/**
 * Parts of an item's tooltip that its tag can switch off, each under its own name.
 */
public enum ItemFlag {
   ENCHANTMENTS,
   MODIFIERS,
   UNBREAKABLE,
   CAN_PLACE,
   CAN_DESTROY,
   ATTRIBUTES,
   DYE,
   DURABILITY;
}
