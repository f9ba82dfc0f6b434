/*
 * Builds a tree that mirrors a directory: each node collects the loaded results for the mod
 * archives directly inside it and adds one child per subdirectory that ModFinder accepts. The
 * public constructor starts a root with no parent, and the private one walks subdirectories
 * depth-first, giving the same entry list to each level. Each directory node first adds a bare
 * node that holds this node's own parent and has no matches.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class FileNode {
    public String name;
    public ConfigManager metadata;
    private GeneralUtils utils;
    private ColorLookup sortOrder;
    private WrappedNode sourceType;
    /**
     * For a node built from a directory, index 0 holds the bare parent node; the one-argument
     * constructor leaves its own list empty.
     */
    public List<FileNode> children;
    private GsonConfigReader extra;
    private List<FileEntry2> filters;
    /**
     * Null at the root and in the root's first child.
     */
    public FileNode parent;
    public List<FileEntry2> matches;

    private FileNode(FileNode parentNode) {
        // stringTable[8] followed by stringTable[9] when there is no parent, or by the parent's
        // name otherwise.
        this.name = ClientStrings.stringTable[8] + (parentNode == null ? ClientStrings.stringTable[9] : parentNode.name);
        this.matches = new ArrayList();
        this.filters = new ArrayList();
        this.children = new ArrayList();
        this.parent = parentNode;
    }

    private FileNode(File directory, List<FileEntry2> entries, FileNode parentNode) {
        this.name = directory.getName();
        this.matches = new ArrayList();
        this.filters = entries;
        this.children = new ArrayList();
        this.parent = parentNode;
        // The first child refers to the parent node
        this.children.add(new FileNode(parentNode));
        File[] listed = directory.listFiles();
        // File.listFiles returns null when the path is not a readable directory, so construction
        // then fails with a NullPointerException.
        Objects.requireNonNull(listed);
        File[] files = listed;
        int count = listed.length;

        for (int i = 0; i < count; i++) {
            File child = files[i];
            if (ModFinder.isModArchive(child)) {
                Iterator iterator = this.filters.iterator();
                FileEntry2 entry = null;
                Optional loaded = Optional.empty();

                // Walks the filters until one matches this file; the result is not used
                while (iterator.hasNext() && (!(entry = (FileEntry2) iterator.next()).getSourceName().equals(child.getName()) || !(loaded = ModFinder.loadMod(child)).isPresent() || !((FileEntry2) loaded.get()).equals(entry))) {
                }

                // loadMod is called again here; a present result is added to matches and an empty
                // one adds nothing.
                ModFinder.loadMod(child).ifPresent(this.matches::add);
            } else if (ModFinder.isModDirectory(child)) {
                // Every level shares one entries list, and the recursion goes as deep as the
                // directories are nested.
                this.children.add(new FileNode(child, entries, this));
            }
        }
    }

    public FileNode(File directory, List<FileEntry2> entries) {
        this(directory, entries, (FileNode) null);
    }
}
