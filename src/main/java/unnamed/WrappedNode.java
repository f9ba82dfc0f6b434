package unnamed;

public class WrappedNode extends DamageSource{

	/**
	 * The currently wrapped entity.
	 */
	public Entity wrapped;

	public WrappedNode(String key, Entity wrapped){
		super(key);
		this.wrapped = wrapped;
	}

	@Override
	public FluentNodeList resolve(final LivingEntity self){
		// Only an LivingEntity has a selected item; any other wrapped entity resolves with the short
		// key.
		ItemStack stack = wrapped instanceof LivingEntity ? ((LivingEntity) wrapped).getHeldItem() : null;
		String str = ClientStrings.stringTable[307] + text;
		// the extended key is only used when the held stack has a display name and the key passes isValidFormat
		String itemStr = str + ClientStrings.stringTable[308];
		return stack != null && stack.hasDisplayName() && Translations.isValidFormat(itemStr) ?
				new FormattedText(itemStr, self.getDisplayName(), wrapped.getDisplayName(), stack.getTextComponent())
				: new FormattedText(str, self.getDisplayName(), wrapped.getDisplayName());
	}

	@Override
	public final boolean isLiteralNode(){
		// Literal only for a non-null LivingEntity that is not an AbstractCombatEntity; any other
		// wrapped value returns false.
		return !(wrapped == null || !(wrapped instanceof LivingEntity) || wrapped instanceof AbstractCombatEntity);
	}

	@Override
	public Entity getParent(){
		return wrapped;
	}

}
