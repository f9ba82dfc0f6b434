/*
 * Declares eight getters, each returning an object of a different type.
 */
package unnamed;

public interface ContainerProvider {

	OptionsFile getContainer();
	SmeltingContainer getProvider();
	ItemContainer2 getHandler();
	SizedElement getStore();
	Settings getTooltips();
	IconProvider getRecipes();
	ItemSource getKeys();
	Listener2 getContext();

}
