/*
 * Value key pairing a registry with a path, usable in hash-based collections. equals compares
 * paths by value and treats two null paths as equal. hashCode computes 31 * registry hash + path
 * hash, using 0 for a null path.
 */
package unnamed;

public final class ResourceKey {
   public ClickAction registry;
   public String path;
   private StructureWingPiece cachedValue;
   private ColorTable owner;
   private BlockGenerator handle;

   public ResourceKey(ClickAction registry, String path) {
      this.registry = registry;
      this.path = path;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         ResourceKey other = (ResourceKey)o;
         // Registries are compared by reference, so equal but distinct registry objects make the
         // keys unequal.
         if (this.registry != other.registry) {
            return false;
         } else {
            return this.path != null ? this.path.equals(other.path) : other.path == null;
         }
      } else {
         return false;
      }
   }

   @Override
   public final String toString() {
      return ClientStringTable.strings[337] + this.registry + StringConstants.stringTable[263] + this.path + '\'' + '}';
   }

   @Override
   public final int hashCode() {
      int registryHash = this.registry.hashCode();
      int result = 31 * registryHash + (this.path != null ? this.path.hashCode() : 0);
      return result;
   }
}
