/*
 * Keeps a per-player cache of InventoryState objects keyed by profile name and uses it to draw
 * extra layers on a biped model. applyLayers asks getState for the player's entry, binds a texture
 * for each layer and renders each of its parts attached to one of the model's limbs. On the first
 * request for a name, getState stores an empty state at once and starts a FileDownloadThread with
 * a JsonAssetLoader for that name. All cache access goes through the class lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class ConfigLoader
{
    private Object session;
    private EnvironmentInfo environment;

    /**
     * Read once in the static block: Boolean.getBoolean is true only when the named system
     * property equals "true", ignoring case.
     */
    private static boolean debugEnabled;
    /**
     * Created lazily by getCache. A value may be null after the debug refresh in getState stores
     * null for a name.
     */
    private static Map<String, InventoryState> cache = null;
    /**
     * Starts at class-load time, so the first debug refresh happens at least 5000 ms later.
     */
    private static long lastRefresh;

    static
    {
        debugEnabled = Boolean.getBoolean(StringTable.stringTable[762]);
        lastRefresh = System.currentTimeMillis();
    }

    /**
     * Storing null for a name makes the next getState for that name treat it as missing, create a
     * new state and download again.
     */
    public static synchronized void store(String string, InventoryState inventorystate)
    {
        getCache().put(string, inventorystate);
    }

    /**
     * f is the model scale: it is passed to postRender and multiplied by each part's weight for
     * the part's own render call.
     */
    public static void applyLayers(ModelPart2 modelbiped, AbstractSkinPlayer abstractclientplayer, float f, float f1)
    {
        InventoryState inventorystate;

        if ((inventorystate = getState(abstractclientplayer)) != null)
        {
            float f2 = f1;
            float f5 = f;
            AbstractSkinPlayer abstractclientplayer1 = abstractclientplayer;
            ModelPart2 modelbiped1 = modelbiped;
            InventoryState inventorystate1 = inventorystate;

            // Nothing is drawn until the state's dirty flag is set. A freshly created state is
            // returned by getState while its download thread is still running.
            if (inventorystate.dirty)
            {
                for (int i = 0; i < inventorystate1.items.length; i++)
                {
                    ScreenCanvas layer;
                    ScreenCanvas layer1 = layer = inventorystate1.items[i];
                    float f3 = f5;
                    AbstractSkinPlayer abstractclientplayer2 = abstractclientplayer1;
                    ModelPart2 modelbiped2 = modelbiped1;
                    ScreenCanvas layer2 = layer1;
                    TextureManager2 texturemanager = Config.getTextureManager();

                    // Texture choice: a visible layer uses the player's own skin, otherwise
                    // focusedWidget if set, otherwise tooltip.
                    if (layer2.visible)
                    {
                        texturemanager.bindTexture(abstractclientplayer2.getSkinLocation());
                    }
                    else if (layer2.focusedWidget != null)
                    {
                        // The DynamicTexture is built only once, since listener is non-null
                        // afterwards. It is registered under focusedWidget before the bind below
                        // so the bind can find it.
                        if (layer2.listener == null && layer2.image != null)
                        {
                            layer2.listener = new DynamicTexture(layer2.image);
                            DisplayWindow displaywindow;
                            (displaywindow = DisplayWindow.getInstance()).renderer2.storeTexture(layer2.focusedWidget, layer2.listener);
                        }

                        texturemanager.bindTexture(layer2.focusedWidget);
                    }
                    else
                    {
                        texturemanager.bindTexture(layer2.tooltip);
                    }

                    for (int j = 0; j < layer2.children.length; j++)
                    {
                        ParamBundle layerpart = layer2.children[j];
                        // Each part gets its own push/pop pair, so the sneak offset and limb
                        // transform of one part never carry over to the next.
                        GL11.glPushMatrix();

                        // The part is shifted 0.2 units on y while sneaking.
                        if (abstractclientplayer2.isSneaking())
                        {
                            GL11.glTranslatef(0.0F, 0.2F, 0.0F);
                        }

                        float f4 = f3;
                        ModelPart2 modelbiped3 = modelbiped2;
                        ParamBundle layerpart1 = layerpart;
                        ModelRenderer modelrenderer;

                        // the part index selects the model part the layer is attached to
                        switch (layerpart1.priority)
                        {
                            case 0:
                            modelrenderer = (modelbiped3).body;
                            break;

                            case 1:
                            modelrenderer = (modelbiped3).head;
                            break;

                            case 2:
                            modelrenderer = (modelbiped3).leftArm;
                            break;

                            case 3:
                            modelrenderer = (modelbiped3).rightArm;
                            break;

                            case 4:
                            modelrenderer = (modelbiped3).leftLeg;
                            break;

                            case 5:
                            modelrenderer = (modelbiped3).rightLeg;
                            break;

                            // A priority outside 0 to 5 gets no limb transform, but the part is
                            // still rendered under the pushed matrix.
                            default:
                            modelrenderer = null;
                            break;
                        }

                        ModelRenderer modelrenderer1;

                        if ((modelrenderer1 = modelrenderer) != null)
                        {
                            // Applies the limb's transform, so the part follows that limb's
                            // position and rotation.
                            modelrenderer1.postRender(f4);
                        }

                        // With f = 0.0625 and weight 2, the part renders at scale 0.125.
                        layerpart1.callback.renderWithChildren(f4 * layerpart1.weight);
                        GL11.glPopMatrix();
                    }
                }
            }
        }
    }

    /**
     * Synchronized, so the debug refresh, lookup and insert happen as one step per call.
     */
    private static synchronized InventoryState getState(AbstractSkinPlayer abstractclientplayer)
    {
        AbstractSkinPlayer localPlayer;

        // in debug mode the local player's entry is dropped every few seconds so it is fetched again
        if (debugEnabled && System.currentTimeMillis() > lastRefresh + 5000L && (localPlayer = DisplayWindow.getInstance().player) != null)
        {
            MotionEntity motionEntity = (MotionEntity)localPlayer;
            // Evicts the local player's entry by storing null, which forces a fresh download on a
            // later lookup.
            store(localPlayer.profileName, null);
            lastRefresh = System.currentTimeMillis();
        }

        AbstractSkinPlayer abstractclientplayer2 = abstractclientplayer;
        String s;

        // A player without a profile name gets null and leaves nothing in the cache.
        if ((s = abstractclientplayer.profileName) == null)
        {
            return null;
        }
        else
        {
            InventoryState inventorystate;

            // The placeholder is cached before the thread starts, so later lookups for the same
            // name get it back instead of starting another download.
            if ((inventorystate = (InventoryState)getCache().get(s)) == null)
            {
                inventorystate = new InventoryState();
                getCache().put(s, inventorystate);
                JsonAssetLoader parser = new JsonAssetLoader(s);
                // The download URL is the server URL, a fixed table entry, the profile name and a
                // fixed suffix.
                String s1 = HttpUtils.getServerUrl() + StringTable.stringTable[761] + s + ClientStrings.stringTable[3];
                FileDownloadThread downloadThread;
                (downloadThread = new FileDownloadThread(s1, parser)).start();
            }

            return inventorystate;
        }
    }

    /**
     * Not synchronized itself. Its only callers, store and getState, hold the class lock.
     */
    private static Map<String, InventoryState> getCache()
    {
        return cache == null ? (cache = new HashMap<String, InventoryState>()) : cache;
    }
}
