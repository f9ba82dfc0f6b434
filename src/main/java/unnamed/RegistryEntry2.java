package unnamed;

public abstract class RegistryEntry2 {

	/**
	 * Null and non-local players are ignored. Only while enabled, the view goes back to first
	 * person and both flags are cleared.
	 */
	public static void resetFlags(AbstractSkinPlayer skinPlayer) {
		if (skinPlayer == null) {
			return;
		}
		
		DisplayWindow minecraft = DisplayWindow.getInstance();
		// Only applies to the local player
		if (skinPlayer.uuid.equals(minecraft.profile.toGameProfile().getId())) {
			ClientContext shaderOpenGL = ClientContext.getInstance();
			if (shaderOpenGL.modules.optionsPanel.enabled) {
				DisplayWindow.getInstance().gameSettings.thirdPersonView = 0;
				ClientContext.getInstance().modules.optionsPanel.enabled = false;
				ClientContext.getInstance().modules.optionsPanel.visible = false;
			}
		}
	}

	public abstract void execute(AbstractSkinPlayer entityLiving, ModelPart2 cloakArmorModel);
	
	public TimedAnimation linkedEntry;
	public ResourceLocation unlocalizedName;
	public String name;
	
	public RegistryEntry2(String name, TimedAnimation animation)
	{
		this.linkedEntry = animation;
		// Constructing an entry registers its animation, so a null animation throws here.
		animation.register();
		this.name = name;
		this.unlocalizedName = new ResourceLocation(StringConstants.stringTable[1016] + name.toLowerCase().replace(StringTable2.strings[710], StringTable2.strings[3]).replace(StringTable2.strings[113], StringTable2.strings[3]) + StringTable2.strings[557]);
	}
}
