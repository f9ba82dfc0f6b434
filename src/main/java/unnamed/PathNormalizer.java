package unnamed;

/**
 * Paths inside resource packs as the properties files of the graphics options give them: a path
 * starting with "./" is relative to the directory of the file that names it, and a leading "/"
 * is dropped.
 */
public final class PathNormalizer {
   private PathNormalizer() {
   }

   /**
    * The directory part of the path, without the trailing '/'; empty for a path with none.
    */
   public static String directoryOf(String path) {
      int slash = path.lastIndexOf('/');
      return slash < 0 ? "" : path.substring(0, slash);
   }

   /**
    * The directory of the properties file at the path, for resolving the paths it names.
    */
   public static String normalize(String path) {
      return directoryOf(path);
   }

   public static String normalize(String path, String baseDir) {
      return resolve(path, baseDir);
   }

   public static String resolve(String path, String baseDir) {
      if (path.startsWith("./")) {
         return baseDir + "/" + path.substring(2);
      }
      if (path.startsWith("/")) {
         return path.substring(1);
      }
      return path;
   }

   /**
    * The texture at the location, loaded and cached on first use; null when it cannot be read.
    */
   public static DataSerializable loadSerializable(ResourceLocation location) {
      TextureManager2 textures = DisplayWindow.getInstance().getTextureManager();
      DataSerializable texture = textures.findTexture(location);
      if (texture == null) {
         texture = new TextureLoader2(location);
         if (!textures.storeTexture(location, texture)) {
            return null;
         }
      }
      return texture;
   }
}
