/*
 * Pack list entry that passes the screen to its parent and keeps the file entry in a public field.
 */
package unnamed;

public final class WrappedEntry extends PackEntry
{
    public FileEntry2 file;
    private EntityItemRenderer renderer;
    private VariantBlock variant;

    public WrappedEntry(final ResourcePackListScreen renderContext, final FileEntry2 file) {
        super(renderContext);
        this.file = file;
    }
}
