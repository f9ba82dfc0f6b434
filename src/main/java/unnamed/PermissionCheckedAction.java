/*
 * Rejects a resource that is already finished: execute throws DisconnectPacket, with a message
 * holding its three state flags, for a task that failed or was cancelled, or a process that
 * loaded, failed or was cancelled.
 */
package unnamed;

public abstract class PermissionCheckedAction extends ValidationRule
{

    private Object validator;

    /**
     * Returns normally for a resource of neither type, or one in none of those states.
     */
    @Override
    public final void execute(ImageResource resource) throws DisconnectPacket
    {
        if(resource instanceof AbstractTask && (resource.isFailed() || resource.isCancelled()))
        {
            throw new DisconnectPacket(StringTable.ClientContext[650] + resource.isLoaded() + StringTable.ClientContext[651] + resource.isFailed() + StringTable.ClientContext[652] + resource.isCancelled());
        }
        else if(resource instanceof AbstractProcess && (resource.isLoaded() || resource.isFailed() || resource.isCancelled()))
        {
            throw new DisconnectPacket(StringTable.ClientContext[650] + resource.isLoaded() + StringTable.ClientContext[651] + resource.isFailed() + StringTable.ClientContext[652] + resource.isCancelled());
        }
    }

}
