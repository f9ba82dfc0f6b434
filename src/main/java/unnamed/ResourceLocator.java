package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The resource packs that hold one namespace, in the order they were indexed; a later pack hides
 * a resource of the same location in an earlier one. A resource's metadata sits next to it under
 * the same path with the metadata suffix.
 */
public class ResourceLocator implements DataSource2 {
   private static final String METADATA_SUFFIX = "ResourceLocator.text.0";
   public List entries = new ArrayList();
   private GsonConfigReader reader;

   public ResourceLocator(GsonConfigReader reader) {
      this.reader = reader;
   }

   /**
    * The resource from the last pack that has it, with the metadata of the last pack that has
    * metadata for it. A location no pack has throws FileNotFoundException.
    */
   @Override
   public ResourceProvider getSource(ResourceLocation location) throws FileNotFoundException {
      ResourceLocation metadataLocation = metadataOf(location);
      ResourcePack metadataPack = null;
      for (int i = this.entries.size() - 1; i >= 0; --i) {
         ResourcePack pack = (ResourcePack)this.entries.get(i);
         if (metadataPack == null && pack.containsResource(metadataLocation)) {
            metadataPack = pack;
         }
         if (pack.containsResource(location)) {
            InputStream metadata = metadataPack == null ? null : metadataPack.openStream(metadataLocation);
            return new JsonResourceSource(location, pack.openStream(location), metadata, this.reader);
         }
      }
      throw rethrow(new FileNotFoundException(location.toString()));
   }

   @Override
   public Set getKeys() {
      Set namespaces = new LinkedHashSet();
      for (Object pack : this.entries) {
         namespaces.addAll(((ResourcePack)pack).getNamespaces());
      }
      return namespaces;
   }

   /**
    * The resource from every pack that has it, first indexed first, each with its own metadata.
    */
   @Override
   public List listEntries(ResourceLocation location) throws FileNotFoundException {
      ResourceLocation metadataLocation = metadataOf(location);
      List sources = new ArrayList();
      for (Object object : this.entries) {
         ResourcePack pack = (ResourcePack)object;
         if (pack.containsResource(location)) {
            InputStream metadata = pack.containsResource(metadataLocation) ? pack.openStream(metadataLocation) : null;
            sources.add(new JsonResourceSource(location, pack.openStream(location), metadata, this.reader));
         }
      }
      if (sources.isEmpty()) {
         throw new FileNotFoundException(location.toString());
      }
      return sources;
   }

   private static ResourceLocation metadataOf(ResourceLocation location) {
      return new ResourceLocation(location.namespace, location.path + METADATA_SUFFIX);
   }

   // Lets a checked exception leave a method that does not declare it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
