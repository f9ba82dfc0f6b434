/*
 * Builds a compound tag from the children, storing each child's own getHandler result under that
 * child's name, so nested containers give nested compounds.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedNodeContainer extends AbstractHandler
{
	public ArrayList children;
	
	public NamedNodeContainer(String name) {
		children = new ArrayList();
		this.name = name;
	}
	
	@Override
	public final Packet6 getHandler() {
		NBTTagCompound compound = new NBTTagCompound();
		for (Object obj : children) {
			// Each element of the raw list must be an AbstractHandler, or this cast throws
			// ClassCastException.
			AbstractHandler handler = (AbstractHandler)obj;
			compound.put(handler.name, handler.getHandler());
		}
		return compound;
	}
}
