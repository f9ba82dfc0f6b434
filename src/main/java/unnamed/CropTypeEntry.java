/*
 * Named entry whose constructor hands two client string table entries to the superclass; loading
 * the class builds one instance through its static initializer.
 */
package unnamed;

public final class CropTypeEntry extends AbstractNamedEntry {

	   private static CropTypeEntry instance;
	   private ExpressionParser parser;
	   private String label = AbstractSource.propertyValue;
	   private PowerLevelBlock cropBlock;
	   private AbstractRotatableTile rotatableTile;
	   private ResourceLoader5 loader;

  
	   static {
	      new CropTypeEntry();
	   }

	   public CropTypeEntry() 
	   {
	      super(ClientStringTable.table[36], ClientStringTable.table[37]);
	   }

	   
	}
