package unnamed;

public final class EntityPairNode extends WrappedNode
{
	private Object beanInfoHolder;
	private Entity entity;
	private FieldWriteHelper fieldWriter;
	private EncryptionRequest encryptionRequest;
	private Object textureBinder;
	
	
	public EntityPairNode(String name, Entity wrapped, Entity entity)
	{
		super(name, wrapped);
		this.entity = entity;
	}
	
	@Override
	public final FluentNodeList resolve(LivingEntity target)
	{
		FluentNodeList rootNode;
		// The parent entity's root node is preferred; the wrapped one is used only when there is
		// no parent.
		rootNode = this.entity == null ? this.wrapped.getDisplayName() 
				: this.entity.getDisplayName();
		ItemStack heldItem = this.entity instanceof LivingEntity 
				? ((LivingEntity)this.entity).getHeldItem() : null;
		String localEntry = ClientStrings.stringTable[307] + this.text;
		String key = localEntry + ClientStrings.stringTable[308];
		// The suffixed key with item data is used only for a living parent holding a named item
		// and a defined key.
		if(heldItem != null && heldItem.hasDisplayName() && TextFormatter.isEmpty(key))
			return new FormattedText(key, target.getDisplayName(), rootNode, 
					heldItem.getTextComponent());
		return new FormattedText(localEntry, target.getDisplayName(), 
				rootNode);
	}
	
	@Override
	public final Entity getChildren()
	{
		return this.wrapped;
	}
	
	/**
	 * May return null.
	 */
	@Override
	public final Entity getParent()
	{
		return this.entity;
	}
}
