/*
 * Abstract AI task; isActive simply reuses canStart, and onStart, onStop and onUpdate do nothing
 * by default.
 */
package unnamed;

public abstract class AiTask 
{
	private NodeGroup parentModel;
	
	private MainWindow childModel;
	
	public int priority;

	public abstract boolean canStart();

	public boolean isActive() 
	{
		return canStart();
	}

	public void onStop() 
	{
	}

	public void onStart() 
	{
	}

	public void onUpdate() 
	{
	}
}
