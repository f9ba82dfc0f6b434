/*
 * Offers a list of files for a drag-and-drop or clipboard transfer under the standard Java
 * file-list flavor only.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.List;

public final class FileListTransferable implements Transferable
{

    @Override
    public final DataFlavor[] getTransferDataFlavors()
    {
        // Builds a new array on each call.
        return (new DataFlavor[] {
            DataFlavor.javaFileListFlavor
        });
    }

    @Override
    public final Object getTransferData(DataFlavor dataflavor)
    {
        // Returns the list without checking which flavor was asked for.
        return files;
    }

    public FileListTransferable(List list)
    {
        // Keeps the caller's list reference, so later changes to that list show up in the
        // transfer.
        files = list;
    }

    @Override
    public final boolean isDataFlavorSupported(DataFlavor dataflavor)
    {
        return DataFlavor.javaFileListFlavor.equals(dataflavor);
    }

    private PartRenderer partRenderer;
    private EmptyListIterator emptyIterator;
    private List files;
}
