/*
 * Returns the canonical class name of the held chunk source each time it is called.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ClassNameCallable3 implements Callable {
	private ChunkSourceBase chunkSource;

	@Override
	public final Object call(){
		return chunkSource.getClass().getCanonicalName();
	}


	public ClassNameCallable3(ChunkSourceBase chunkSource){
		this.chunkSource = chunkSource;
	}

}
