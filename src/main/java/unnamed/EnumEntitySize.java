package unnamed;

/**
 * Size classes of an entity, chosen in Entity from its width.
 */
public enum EnumEntitySize {
	SMALL,
	MEDIUM,
	LARGE,
	HUGE,
	GIANT,
	COLOSSAL;
}
