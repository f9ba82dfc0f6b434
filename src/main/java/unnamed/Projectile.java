package unnamed;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Projectile
{
	private RecipeBootstrap owner;

	private String text;

	public boolean visible;

	public EventType parent;

	public Projectile target;

	private String cachedKey;
	private IdentityIndexedList identityList;

	public static Chunk2 chunkHelper = new Chunk2();

	public static Random random = new Random();

	public int stackLimit = 64;

	public int index;
	public ValueProvider lastAction;
	private boolean active;
	private String name;
	private ExtinguishingBlock activeState;

	// Shared UUID read from the string table.
	public static UUID sharedId = UUID.fromString(StringTable3.literals[419]);

	private ItemDefinition definition;

	public boolean canStayOn(Block3 block) {
		return false;
	}
	public void handleCollision(ItemStack stack, AbstractCombatEntity entity, List drops, boolean flag) {}
	public String getDescription() {
		return StringTable3.literals[417] + name;
	}
	public boolean checkImpact(ItemStack stack, World3 world, Block3 block, int x, int y, int z, Entity2 entity) { return false; }
	/**
	 * The stack's itemDamage picks the provider, so stacks differing only in damage resolve
	 * differently. A null stack throws here.
	 */
	public final ValueProvider getProvider(ItemStack stack) {
		ItemStack copy = stack;
		int damage = stack.itemDamage;
		return getParentAt(damage);
	}
	/**
	 * Null maps to 0 without consulting chunkHelper.
	 */
	public static int idOf(Projectile p) {
    if (p == null) {
        return 0;
    } else {
        return chunkHelper.indexOf(p);
    }
}
	public ItemStack processStack(ItemStack stack, World3 world, AbstractCombatEntity entity) { return stack; }
	// The argument is ignored; the flag is always set.
	public final Projectile setVisible(boolean e) { this.visible = true; return this; }

	/**
	 * The stack argument is ignored; every stack gets the same text as getDescription.
	 */
	public String getDisplayText(ItemStack metadata) {
		return StringTable3.literals[417] + this.name;
	}
	/**
	 * True only when index is positive and visible is still false; a zero or negative index always
	 * gives false.
	 */
	public final boolean isReady() {
		if (index > 0 && !visible) return true;
		return false;
	}
	public final Projectile setParent(EventType parent) {
		this.parent = parent;
		return this;
	}
}
