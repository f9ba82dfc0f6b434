package unnamed;

import java.util.ArrayList;

/**
 * Children are converted in list order, so the output tag keeps insertion order.
 */
public final class TagList extends AbstractHandler
	{	
	private ContainerGui container;
	private GeneralUtils utils;
	private Chunk chunk;
	private FileDownloadThread downloader;
	
	/**
	 * Raw list: getHandler casts each element to AbstractHandler, so any other element fails there
	 * with ClassCastException.
	 */
	public ArrayList children = new ArrayList(); //child nodes
	private TerrainType terrainType;
	
	//method: getHandler
	//gets the value of the tree node
	@Override
	public final Packet6 getHandler()
		{
		//create a list to store the contents of the node
		ListTag list = new ListTag();
		
		//for each node within this node
		for(AbstractHandler child : (ArrayList<AbstractHandler>) this.children)
			//add the node's contents to the output list
			list.addTag(child.getHandler());
		
		//return the output value
		return list;
		}
	
	//constructor
	public TagList(String s)
		{
		//store the name given to the list
		this.name = s;
		}
	}
