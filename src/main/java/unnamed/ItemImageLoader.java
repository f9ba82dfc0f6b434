package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Dimension;

/**
 * Builds a player's InventoryState from the downloaded JSON document: its layers, each layer's
 * parts, and each part's model with its boxes and child models, one JSON member per field. A
 * member that is absent keeps the field's default.
 */
public final class ItemImageLoader {
   private String sourceName;

   public ItemImageLoader(String sourceName) {
      this.sourceName = sourceName;
   }

   public final InventoryState parse2(JsonElement element) {
      InventoryState state = new InventoryState();
      JsonArray layers = getArray(element.getAsJsonObject(), "ItemImageLoader.key.1");
      state.items = new ScreenCanvas[layers.size()];

      for(int i = 0; i < layers.size(); i++) {
         state.items[i] = this.parseLayer(layers.get(i).getAsJsonObject());
      }

      return state;
   }

   private ScreenCanvas parseLayer(JsonObject layer) {
      final int width = getInt(layer, "ItemImageLoader.key.2", 64);
      final int height = getInt(layer, "ItemImageLoader.key.3", 32);
      // The parts' models take their texture size from the layer.
      ModelPartBase model = new ModelPartBase() {
      };
      model.textureWidth = width;
      model.textureHeight = height;
      JsonArray parts = getArray(layer, "ItemImageLoader.key.5");
      ParamBundle[] children = new ParamBundle[parts.size()];

      for(int i = 0; i < parts.size(); i++) {
         JsonObject part = parts.get(i).getAsJsonObject();
         children[i] = new ParamBundle(getInt(part, "ItemImageLoader.key.6", 0), getFloat(part, "ItemImageLoader.key.7", 1.0F), this.parseModel(model, part.getAsJsonObject("ItemImageLoader.key.8")));
      }

      return new ScreenCanvas(new Dimension(width, height), getBoolean(layer, "ItemImageLoader.key.4", false), children);
   }

   private ModelRenderer parseModel(ModelPartBase model, JsonObject json) {
      ModelRenderer renderer = new ModelRenderer(model, getInt(json, "ItemImageLoader.key.9", 0), getInt(json, "ItemImageLoader.key.10", 0));
      renderer.setPosition(getFloat(json, "ItemImageLoader.key.11", 0.0F), getFloat(json, "ItemImageLoader.key.12", 0.0F), getFloat(json, "ItemImageLoader.key.13", 0.0F));
      renderer.rotationX = getFloat(json, "ItemImageLoader.key.14", 0.0F);
      renderer.rotationY = getFloat(json, "ItemImageLoader.key.15", 0.0F);
      renderer.rotationZ = getFloat(json, "ItemImageLoader.key.16", 0.0F);
      // Set before the boxes are added, since it applies to boxes added while it is set.
      renderer.mirrored = getBoolean(json, "ItemImageLoader.key.17", false);
      JsonArray boxes = getArray(json, "ItemImageLoader.key.18");

      for(int i = 0; i < boxes.size(); i++) {
         JsonObject box = boxes.get(i).getAsJsonObject();
         renderer.addBox(getFloat(box, "ItemImageLoader.key.19", 0.0F), getFloat(box, "ItemImageLoader.key.20", 0.0F), getFloat(box, "ItemImageLoader.key.21", 0.0F), getInt(box, "ItemImageLoader.key.22", 0), getInt(box, "ItemImageLoader.key.23", 0), getInt(box, "ItemImageLoader.key.24", 0), getFloat(box, "ItemImageLoader.key.25", 0.0F));
      }

      JsonArray submodels = getArray(json, "ItemImageLoader.key.26");

      for(int i = 0; i < submodels.size(); i++) {
         renderer.addChild(this.parseModel(model, submodels.get(i).getAsJsonObject()));
      }

      return renderer;
   }

   private static JsonArray getArray(JsonObject json, String key) {
      return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
   }

   private static int getInt(JsonObject json, String key, int fallback) {
      return json.has(key) ? json.get(key).getAsInt() : fallback;
   }

   private static float getFloat(JsonObject json, String key, float fallback) {
      return json.has(key) ? json.get(key).getAsFloat() : fallback;
   }

   private static boolean getBoolean(JsonObject json, String key, boolean fallback) {
      return json.has(key) ? json.get(key).getAsBoolean() : fallback;
   }
}
