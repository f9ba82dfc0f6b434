package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Tries a set of resolvers and returns the first stream any of them produces.
 */
public final class ModSourceList extends BlockEntryHolder
{
    private static ModSourceList instance = null;
    private Hashtable resolvers = new Hashtable();

    private ContainerBlock typeIndex;
    private ValueHolder4 overlay;
    private RenderState3 fallback;

    /**
     * Asks each registered resolver in turn for a {@link SampleStream}.
     *
     * @return the first {@link SampleStream} a resolver produced, or null
     * @throws ResolveException if no resolvers are registered, or if none
     * produced a stream and at least one of them failed
     */
    @Override
    public final SampleStream resolve() throws ResolveException
    {
        BlockEntryHolder[] holders;

        SampleStream estream = null;

        ResolveException lastException = null;

        // A null snapshot means no resolver is registered, and that is treated as a failure rather
        // than a null result.
        if ( (holders = this.snapshotResolvers()) == null )
        {
            throw new ResolveException(this + CrashMessages.messages[33]);
        }

        // Stops at the first non-null stream. A resolver that throws does not end the search.
        for (int i = 0; ( estream == null && i < holders.length ); i++)
        {
            try
            {
                estream = holders[i].resolve();
            }
            catch (ResolveException e)
            {
                lastException = e;
            }
        }

        // Failures count only when no stream was found. If every resolver returned null without
        // throwing, null is returned.
        if ( estream == null && lastException != null )
        {
            throw new ResolveException(CrashMessages.messages[34], lastException);
        }
        else
        {
            return estream;
        }
    }

    /**
     * Gets the shared instance of this service, creating it on first use.
     *
     * @return the shared instance of this service.
     */
    public static synchronized ModSourceList getInstance()
    {
        if (ModSourceList.instance == null)
        {
            ModSourceList tmp;

            // The instance is set before the default resolver is added. Other callers cannot see
            // it half-filled because the method is synchronized.
            ModSourceList.instance = tmp = new ModSourceList();

            AudioDeviceLoader resolver = new AudioDeviceLoader();
            // Resolvers are keyed by class, so a second resolver of the same class replaces the
            // first.
            tmp.resolvers.put(resolver.getClass(), resolver);
        }
        return instance;
    }

    private BlockEntryHolder[] snapshotResolvers()
    {
        BlockEntryHolder[] stableList = null;
        // Copying under the table's lock lets resolve() run the resolvers without holding that
        // lock.
        synchronized ( this.resolvers )
        {
            int size = this.resolvers.size();

            if (size != 0)
            {
                stableList = new BlockEntryHolder[size];
                int j = 0;

                Enumeration resolverStream = this.resolvers.elements();
                while ( resolverStream.hasMoreElements() )
                {
                    BlockEntryHolder resolver = (BlockEntryHolder) resolverStream.nextElement();

                    stableList[j++] = resolver;
                }
            }
        }
        return stableList;
    }
}
