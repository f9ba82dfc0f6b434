package unnamed;

public final class ItemSlotArray extends TreeWalker
{
    private NamedTag slotSource;
    private RenderState3 itemSource;
    private StackFrameReporter entrySource;

    @Override
    public final void createNodes()
    {
        // Depth 3 fills every slot with a plain AdpcmDecoder. Depth 1 puts AdsrEnvelope in the first
        // context count slots and ChannelGainPanner in the rest. Any other depth uses AdsrEnvelope
        // throughout.
        if (this.depth == 3)
        {
            for (int i = 0; i < this.size; ++i)
            {
                this.nodes[i] = new AdpcmDecoder(i);
            }
        }
        else
        {
            int j;

            if (this.depth == 1)
            {
                FrameHeader c;

                for (j = 0; j < (c = this.context).count; ++j)
                {
                    this.nodes[j] = new AdsrEnvelope(j);
                }

                // j carries on from where the envelope loop stopped.
                while (j < this.size)
                {
                    this.nodes[j] = new ChannelGainPanner(j);
                    ++j;
                }
            }
            else
            for (j = 0; j < this.size; ++j)
            {
                this.nodes[j] = new AdsrEnvelope(j);
            }
        }
    }

    @Override
    public final void reset()
    {
        // Every slot up to size must already be filled by createNodes, since each one is
        // visited.
        for (int i = 0; i < this.size; ++i)
            ((AdpcmDecoder) this.nodes[i]).visit(this.mode, this.result);
    }
}
