/*
 * Builds a set of decoder nodes from a frame header and drives them until they report they are
 * finished. Call setup first: call reads the context, mode, index, rootFilter and inputSink fields
 * that setup stores. call sizes and fills the node array by the header's node count and mode, then
 * passes the inputs to every node once checked and once unchecked. It then repeats the process and
 * flush rounds until the nodes report loaded.
 */
package unnamed;

public class TreeWalker
    implements ThrowingAction
{
    public void reset()
    {
        ;
    }

    /**
     * Allocates at most 32 slots, so a header nodeCount above 32 throws
     * ArrayIndexOutOfBoundsException inside createNodes.
     */
    public final void call()
        throws HexCodeException
    {
        size = context.nodeCount;
        nodes = new AdpcmDecoder[32];
        depth = context.mode;
        createNodes();

        for (int i = 0; i < size; i++)
        {
            nodes[i].sendChecked(inputSink, context, sink);
        }

        reset();

        // The constructor assigns a fresh IdTag, so this branch runs only when the public sink
        // field has been set to null from outside.
        if (sink == null)
        {
            short expectedId = context.id;
            IdTag tag = context.tag;
            short actualId = tag.id;
            // The context tag's id is set to -1 before the comparison, so the stored id is used up
            // whether or not the walk continues.
            tag.id = -1;

            // without a tag of its own the walk only goes on while the context's tag still matches
            if (expectedId != actualId)
            {
                return;
            }
        }

        for (int i = 0; i < size; i++)
        {
            nodes[i].send(inputSink, context);
        }

        boolean lagCompensation = false;
        boolean chunkTileEntityMap = false;
        int contextMode = context.mode;

        do
        {
            // Each pass overwrites the flag, so only the last node's isLoaded result decides
            // whether the outer loop ends.
            for (int fullbright = 0; fullbright < size; fullbright++)
            {
                lagCompensation = nodes[fullbright].isLoaded(inputSink);
            }

            do
            {
                for (int fullbright = 0; fullbright < size; fullbright++)
                {
                    // As above, only the last node's process result ends the inner loop.
                    chunkTileEntityMap = nodes[fullbright].process(flag, mode, index);
                }

                mode.flush(rootFilter);

                // The index output is flushed only when flag is 0 and the header mode is not 3,
                // and mode 3 is the one that builds AdpcmDecoder nodes.
                if (flag == 0 && contextMode != 3)
                {
                    index.flush(rootFilter);
                }
            }
            while (!chunkTileEntityMap);
        }
        while (!lagCompensation);
    }

    public final void setup(BitReader inputSink, FrameHeader context, SampleOutput mode, SampleOutput index, AbstractSampleWriter rootFilter, int reserved)
    {
        this.inputSink = inputSink;
        this.context = context;
        this.mode = mode;
        this.index = index;
        this.rootFilter = rootFilter;
        flag = 0;
    }

    public TreeWalker()
    {
        sink = null;
        sink = new IdTag();
    }

    /**
     * Picks node types by depth. For example, with size 5, depth 1 and inputCount 2, slots 0 and 1
     * get ToneGenerator and slots 2 to 4 get ExtraNode.
     */
    public void createNodes()
    {
        if (depth == 3)
        {
            for (int i = 0; i < size; i++)
            {
                nodes[i] = new AdpcmDecoder(i);
            }
        }
        else
        {
            int i;

            if (depth == 1)
            {
                for (i = 0; i < context.inputCount; i++)
                {
                    nodes[i] = new ToneGenerator(i);
                }

                for (; i < size; i++)
                {
                    nodes[i] = new ExtraNode(i);
                }
            }
            else
            {
                for (i = 0; i < size; i++)
                {
                    nodes[i] = new ToneGenerator(i);
                }
            }
        }
    }

    public FrameHeader context;
    public IdTag sink;
    private LogSink outputSink;
    private int flag;
    public AdpcmDecoder nodes[];
    private Object filter;
    public BitReader inputSink;
    public int size;
    private SampleOutput index;
    private SampleOutput mode;
    private TreeWalker nodeCount;
    private AbstractSampleWriter rootFilter;
    public int depth;
}
