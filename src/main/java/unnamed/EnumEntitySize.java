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

	/**
	 * The coordinate in the 1/32 block units the entity tracker sends, rounded down the same way
	 * as the tracker's first position.
	 */
	public int floorDouble(double coordinate) {
		return (int) Math.floor(coordinate * 32.0);
	}
}
