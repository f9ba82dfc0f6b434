/*
 * Iterator whose hasNext, next and remove each end in throw null, which the JVM raises as a
 * NullPointerException, so every call fails before touching any field.
 */
package unnamed;

public final class ProfileIterator extends ReadOnlyIterator {

	   private NumberHolder currentEntry;
	   private int size;
	   private int index;
	   private ItemCursor[] entries;
	   private SmokeParticle7 backingMap;
	   private int expectedModCount;
	   private Object modCount;
	   private BoundedPieceBase nextEntry;

	   @Override
	   public final boolean hasNext() {
	   	throw null;
	   }

	   @Override
	   public final Object next() {
	   	 throw null; 
	   }
	   
	   @Override
	   public final void remove() {
		   throw null;
	     
	   }

	}
