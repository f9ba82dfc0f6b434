/*
 * Scrolling list of pack entries in which the hovered row shows arrow icons in a 40-pixel column
 * to its left, and a click either swaps the row with a neighbour or removes it. drawEntry sets
 * moveState from the mouse position while painting the hovered row, and selectEntry reads that
 * state on the next click, so a row must be drawn hovered before its arrows take effect. Removing
 * a row scans the integrated server's data directory, recursing into mod directories, and hands
 * each matching archive back to the owning ResourcePackScreen: its selected set, its available
 * list, or a tree node's matches.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class PackListWidget extends ScrollingListWidget
{
    /**
     * Written by drawEntry on hover and read by selectEntry; NONE means a click removes the entry
     * instead of moving it.
     */
    private MoveState moveState;
    private ResourcePackScreen owner5;
    private FlatWorldSettings entries2;
    private ChangelogScreen selectedEntry2;
    private static ResourceLocation arrowTexture = new ResourceLocation(ClientStrings.stringTable[250]);

    /**
     * Recursive half of the removal scan: for an archive named like the entry whose loaded
     * contents equal it, the enclosing directory is matched against the owner's file tree.
     */
    private void addMatchingFiles(File file, FileEntry2 entry)
    {
        // requireNonNull turns a directory that cannot be listed into a NullPointerException
        // rather than an empty loop.
        File[] fileList = Objects.requireNonNull(file.listFiles());
        for (File subfile : fileList)
        {
            if (ModFinder.isModArchive(subfile))
            {
                if (subfile.getName().equals(entry.getSourceName()))
                {
                    Optional<FileEntry2> modFileOpt = ModFinder.loadMod(subfile);
                    if (modFileOpt.isPresent() && modFileOpt.get().equals(entry))
                    {
                        ResourcePackScreen screen = this.owner5;
                        // Walks a read-only view of the root nodes; addMatchingEntry only changes
                        // each node's match list.
                        for (FileNode node : Collections.unmodifiableList(screen.rootNodes))
                            this.addMatchingEntry(node, file, entry);
                    }
                }
            }
            else if (ModFinder.isModDirectory(subfile))
            {
                this.addMatchingFiles(subfile, entry);
            }
		}
	}
	
	@Override
	public final void selectEntry(int index)
	{
		// Indexes outside the list are ignored.
		if (index >= 0 && index < this.getEntryCount())
		{
			switch (this.moveState)
			{
				// DOWN swaps with the previous row, so the entry moves toward index 0; the first
				// row stays where it is.
				case DOWN:
					if (index - 1 >= 0)
                        Collections.swap(entries, index, index - 1);
                        
					break;
					
				// UP swaps with the following row; the last row stays where it is.
				case UP:
					if (index + 1 < this.getEntryCount())
                        Collections.swap(entries, index, index + 1);
                        
					break;
					
				default:
	                FileEntry2 entry = this.entries.get(index);
	                
	                FileEntry2 entryCopy = entry;
	                
	                PackListWidget self = this;
	                
                    DisplayWindow window = display;
                    CacheFile save = window.integratedServer;
	                File dir = save.dataDir;
	                // Same archive test as addMatchingFiles, but matches at the top level go
	                // straight to the owner's lists rather than to its file tree.
	                for (File file : Objects.requireNonNull(dir.listFiles()))
	                {
	                	if (ModFinder.isModArchive(file))
	                	{
	                		if (file.getName().equals(entryCopy.getSourceName()))
	    	                {
	    	                    Optional<FileEntry2> modFileOpt = ModFinder.loadMod(file);
	    	                    if (modFileOpt.isPresent() && modFileOpt.get().equals(entryCopy))
	    	                    {
	                                // With filter text the entry goes to the selected set;
	                                // otherwise it joins the available list only if it is absent
	                                // and no tree node is selected, and that list is then
	                                // re-sorted.
	                                if (self.owner5.hasFilterText())
	                                {
	                                    self.owner5.addToSelected(entryCopy);
	                                }
	                                else
	                                {
	                                    ResourcePackScreen screen = self.owner5;
	                                    FileEntry2 entryArg = entryCopy;
	                                    ResourcePackScreen screenAlias = screen;
	                                    
	                                    if (!(screen.availableEntries.contains(entryArg)))
	                                    	if (screenAlias.selectedNode == null)
	                                    	{
			                                    screenAlias.availableEntries.add(entryArg);
			                                    
			                                    List<FileEntry2> fileList = screenAlias.availableEntries;
			                                    
			                                    ResourcePackScreen.sortByName(fileList);
	                                    	}
	                                }
	    	                    }
	                		}
	
	                	}
	        			else if (ModFinder.isModDirectory(file))
	        			{
	        				self.addMatchingFiles(file, entryCopy);
	        			}
	                }
	                // The entry leaves this list even when no matching archive was found.
	                this.entries.remove(entry);
	                
	                break;
			}
        }
	}

    /**
     * Depth-first search for the node named after the directory; on each branch the search stops
     * at the first match and does not descend into that node's children.
     */
    private void addMatchingEntry(FileNode node, File file, FileEntry2 entry)
    {
        FileNode nodeCopy = node;
        
        if (node.name.equals(file.getName()))
        {
            // Without filter text the entry is added once to the node's matches, which are
            // re-sorted; with filter text it goes to the selected set only if the node already
            // lists it.
            if (!(this.owner5.hasFilterText()))
            {
                FileNode nodeAlias = node;
                
                if (!(node.matches.contains(entry)))
                {
                    FileNode matchNode = node;
                    
                    matchNode.matches.add(entry);
                }
                
                FileNode matchNode = node;
                
                ResourcePackScreen.sortByName(matchNode.matches);
            }
            else
            {
                FileNode nodeAlias = node;
                
                if (node.matches.contains(entry))
                    this.owner5.addToSelected(entry);
            }
        }
        else
        {
            FileNode nodeAlias = node;
            for (FileNode child : node.children)
                this.addMatchingEntry(child, file, entry);
        }
	}
	
	@Override
	public final void drawEntry(int index, int left, int top, int slotHeight, int mouseX, int mouseY, boolean hovered)
	{
		if (hovered)
		{
			// Highlight box behind the hovered row, followed by a colour reset so the row's own
			// drawing is not tinted.
			DrawUtils.drawRect(this.bottom, top - 1, left + 1, top + slotHeight + 3, -2134851392);
			GlStateUtil.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        
		super.drawEntry(index, left, top, slotHeight, mouseX, mouseY, hovered);
		
		if (hovered)
		{
			GlStateUtil.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			DisplayWindow window = display;
			// Arrow cells are drawn only for the hovered row, as 32x32 regions of a 256x256
			// texture.
			window.renderer2.bindTexture(arrowTexture);
			
			// Cursor is inside the 40-pixel column just left of the row.
			if (left - 40 <= mouseX && mouseX < left)
			{
				// Upper part of the row: with a slotHeight of 36 this is mouseY from top to
				// top+15; any other y within the column counts as the lower part.
				if (top <= mouseY && mouseY < top + slotHeight / 2 - 2)
				{
					// The first row cannot move toward index 0, so here only a leftover UP state
					// is cleared.
					if (index == 0)
					{
						if (this.moveState == MoveState.UP)
							this.moveState = MoveState.NONE;
					}
                    else
                    {
                        // Arms a swap with the previous row and draws the cell at (96, 32).
                        this.moveState = MoveState.DOWN;
                        
                        DrawUtils.drawScaledTexture(left - 40, top, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    }
					
					// Any row but the last also draws the cell at (64, 0) in the same position.
					if (index != this.getEntryCount() - 1)
                        DrawUtils.drawScaledTexture(left - 40, top, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
				}
				else
				{
					if (index != 0)
                        DrawUtils.drawScaledTexture(left - 40, top, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
					
					// The lower part arms UP on any row but the last; on the last row a DOWN left
					// over from the upper part is cleared.
					if (index != this.getEntryCount() - 1)
					{
						this.moveState = MoveState.UP;
						DrawUtils.drawScaledTexture(left - 40, top, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
					}
					else if (this.moveState == MoveState.DOWN)
					{
						this.moveState = MoveState.NONE;
					}
				}
			}
			else
            {
				// Leaving the arrow column disarms any pending move and draws only the cells at
				// row 0 of the texture.
				this.moveState = MoveState.NONE;
				if (index != 0)
                    DrawUtils.drawScaledTexture(left - 40, top, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
				
				if (index != this.getEntryCount() - 1)
                    DrawUtils.drawScaledTexture(left - 40, top, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
			}
		}
	}
	
	public PackListWidget(ResourcePackScreen owner5, int width, int height, int top, int bottom5, int slotHeight, List<FileEntry2> entries_)
	{
		super(owner5, width, 32, top, bottom5, 36, TaskHub.format(StringConstants2.constantStrings[923]), entries_);
		this.owner5 = owner5;
		// Starting at NONE means a click before any hover removes the entry.
		this.moveState = MoveState.NONE;
	}
}
