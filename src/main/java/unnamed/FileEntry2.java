package unnamed;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Identity comes from toString, which includes the last-modified time. Touching the file therefore
 * changes equals and hashCode.
 */
public class FileEntry2 {
    /**
     * The file represented by this entry.
     */
    private File file;

    /**
     * The metadata for the resource pack, or null if it does not specify any.
     */
    private PackMetadata metadata;
    /**
     * An instance of the icon, if it could be loaded.
     */
    private BufferedImage image;
    /**
     * Provides the metadata lookup key and the default pack whose image is used when this pack has none.
     */
    private CacheFile resourcePack;
    /**
     * The render engine's id for the image.
     */
    private ResourceLocation textCache;
    /**
     * Responsible for reading resources from the resource pack.
     */
    public ResourcePack stream;

    /**
     * Creates a new texture pack instance.
     *
     * @param fallback The source of the metadata key and the default pack.
     * @param f The file associated with this pack.
     */
    public FileEntry2( CacheFile fallback, File f ) {
        this.resourcePack = fallback;
        this.file = f;
    }

    /**
     * marker is ignored.
     */
    public FileEntry2( CacheFile fallback, File f, Object marker ) {
        this( fallback, f );
    }

    /**
     * Checks if this object is equal to another object. For another object to be equal, it must be an instance of
     * {@code FileEntry2}, and both this and that object's {@link #toString()} methods must return equal results.
     *
     * @param other the other object.
     * @return {@code true} if both this and the other object are {@code FileEntry2}s and have equal toString()
     * results; {@code false} otherwise.
     */
    @Override
    public boolean equals( Object other ) {
        // This stays consistent with hashCode, because both derive from toString.
        return this == other || ( other instanceof FileEntry2 && this.toString().equals( other.toString() ) );
    }

    /**
     * Describes this pack by its file name, kind and last modification time.
     *
     * @return the description of this pack.
     */
    @Override
    public String toString() {
        return String.format( StringTable5.strings[750], this.file.getName(),  this.file.isDirectory() ? StringTable5.strings[751] : StringTable5.strings[752], this.file.lastModified() );
    }

    /**
     * Gets a hashcode representing this object.
     *
     * @return The hashcode.
     */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    /**
     * Gets the file of the given entry.
     *
     * @param entry the entry
     * @return the entry's file
     */
    public static File getFile( FileEntry2 entry ) {
        return entry.file;
    }

    /**
     * Loads metadata and the pack image.
     */
    public final void load() {
        // A directory is read as a folder pack; anything else is read as a zip.
        this.stream = this.file.isDirectory() ? (ResourcePack) ( new FolderResourcePack( this.file ) ) : new ZipResourcePack2( this.file );
        try {
            // On IOException, metadata stays null and getName falls back to the default name.
            this.metadata = (PackMetadata) this.stream.getResource( this.resourcePack.reader, StringTable5.strings[747] );
        }
        catch ( IOException ioexception ) {
            ioexception.printStackTrace();
        }
        // When the pack has no image, the default pack's image is used.
        this.image = this.stream.getPackImage();
        if ( this.image == null ) {
            this.image = this.resourcePack.sourcePack.getPackImage();
        }
        this.closeStream();
    }

    /**
     * Closes the stream.
     */
    public final void closeStream() {
        // closeQuietly swallows IOException. The stream stays referenced, and getSourceName still
        // reads from it.
        if ( this.stream instanceof Closeable ) {
            IOUtils.closeQuietly( (Closeable) this.stream );
        }
    }

    /**
     * Gets the name of the pack formatted with formatting codes.
     *
     * @return the name of the pack formatted with formatting codes.
     */
    public final String getName() {
        return this.metadata == null ? Action2.prefix + StringTable5.strings[749] : this.metadata.entry.getName();
    }

    /**
     * Gets the name of the pack as it appears on the disk, without formatting.
     *
     * @return the name of the pack without formatting.
     */
    public final String getSourceName() {
        // stream is null until load runs, so calling this earlier throws NullPointerException.
        return this.stream.getPackName();
    }

    /**
     * Visits this pack with the texture manager.
     *
     * @param par1RenderEngine the render engine to visit
     */
    public final void visit( TextureManager2 par1RenderEngine ) {
        // The texture is created once, from the image at first visit, and reused after that; load
        // must have run first.
        if ( this.textCache == null ) {
            this.textCache = par1RenderEngine.createTexture( StringTable5.strings[748], new DynamicTexture( this.image ) );
        }
        par1RenderEngine.bindTexture( this.textCache );
    }

    
}
