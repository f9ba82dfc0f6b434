/*
 * Builds a chain of shader passes from a JSON configuration and draws them, each pass rendering
 * one quad from an input render target into an output target. The constructor reads the
 * configuration once: it first creates the named render targets, then the layers, which look up
 * their input, output and sampler targets by name in that map or take the main target passed in.
 * render advances a shared time value and runs the layers in list order, so a later layer can
 * sample what an earlier one wrote. resize must follow a resize of the main target, and
 * clearLayers frees the declared targets and the layers.
 */
package unnamed;
import paulscode.sound.Source;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

/**
 * Responsible for rendering a stack of shader layers into render targets.
 */
public final class LayerStack {

    /** Render targets declared by the configuration, by name */
    private Map texturesByName;
    /** Declared render targets that have the size of the main target and follow it on resize */
    private List matchingTextures;
    /** Source of the configuration and texture resources */
    private DataSource2 resources;
    private RenderState renderState;
    /** Main render target */
    private RenderTarget texture;
    /** Layers in the order they are rendered */
    public List<ModelPartData> layers;
    /** width of layout and texture */
    private int width;
    /** height of texture and layout */
    private int height;
    /** progress value of the previous render call */
    private float lastScroll;
    /** accumulated progress, wrapped at 20 */
    private float scrollOffset;
    /** Projection matrix */
    private Matrix4f projection;
    /** The name of this layer schema */
    public String name;
    private WindowPropertyPacket overlay;
    private KeyTuple labels;

    /**
     * Orthographic mapping from pixel coordinates to clip space with y flipped, sized by the main
     * target's texture: x = 0 maps to -1 and x = textureWidth to 2/w·w - 1 = 1, while y = 0 maps
     * to 1 and y = textureHeight to -2/h·h + 1 = -1. Depth gets a fixed scale and offset.
     */
    private void setupProjection() {
        projection = new Matrix4f();
        projection.setIdentity();
        projection.m00 = 2.0F / (float) this.texture.textureWidth;
        projection.m11 = 2.0F / (float) (-this.texture.textureHeight);
        projection.m22 = -0.0020001999F;
        projection.m33 = 1.0F;
        projection.m03 = -1.0F;
        projection.m13 = 1.0F;
        projection.m23 = -1.0001999F;
    }

    /**
     * Releases every declared render target and calls flushTo on each layer before emptying the
     * layer list; the main target is not in texturesByName, so it is not released here.
     */
    public final void clearLayers() {
        Iterator iterator = this.texturesByName.values().iterator();
        RenderTarget texture;

        while (iterator.hasNext()) {
            texture = (RenderTarget) iterator.next();
            texture.release();
        }

        ModelPartData layer;
        iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            layer = (ModelPartData) iterator.next();
            layer.flushTo();
        }

        this.layers.clear();
    }

    /**
     * New targets are cleared to transparent black. Only targets whose size exactly equals the
     * main size at load time go into matchingTextures: with a 256x256 main target, a 256x256
     * declared target follows later resizes while a 128x256 one keeps its size.
     */
    private void addTexture(String name, int width, int height) {
        RenderTarget texture = new RenderTarget(width, height, true);
        texture.resetClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        this.texturesByName.put(name, texture);

        if (width == this.width && height == this.height) {
            this.matchingTextures.add(texture);
        }
    }

    /**
     * Reads one layer object with a name, an output target name and an input target name, then two
     * optional arrays. Both target names must resolve through getTexture, or loading stops with an
     * exception that names the missing one.
     */
    private void loadLayer(TextureManager2 manager, JsonElement element) throws ChainedMessageException {
        JsonObject object = JsonHelper.asJsonObject(element, LiteralStrings.strings[499]);
        String name = JsonHelper.getString(object, Strings.values[184]);
        String target = JsonHelper.getString(object, LiteralStrings.strings[500]);
        String renderSrc = JsonHelper.getString(object, LiteralStrings.strings[501]);
        RenderTarget targetTex = this.getTexture(target);
        RenderTarget renderTex = this.getTexture(renderSrc);

        if (targetTex == null) {
            throw new ChainedMessageException(LiteralStrings.strings[502] + target + LiteralStrings.strings[503]);
        } else if (renderTex == null) {
            throw new ChainedMessageException(LiteralStrings.strings[504] + renderSrc + LiteralStrings.strings[503]);
        } else {
            ModelPartData layer = new ModelPartData(this.resources, name, targetTex, renderTex);
            // The layer is appended before its uniform entries are read, because loadLayerEntry
            // always writes into the last layer in the list.
            this.layers.add(this.layers.size(), layer);
            JsonArray uniforms = JsonHelper.getJsonArray(object, LiteralStrings.strings[505], null);

            int index;
            Iterator iterator;
            JsonElement element1;

            // Each sampler entry either names a render target, whose own texture size is recorded,
            // or names a texture resource, whose size comes from required width and height fields
            // of the entry.
            if (uniforms != null) {
                index = 0;
                iterator = uniforms.iterator();

                while (iterator.hasNext()) {
                    element1 = (JsonElement) iterator.next();

                    try {
                        JsonObject uniformConfig = JsonHelper.asJsonObject(element1, LiteralStrings.strings[506]);
                        String uniformName = JsonHelper.getString(uniformConfig, Strings.values[184]);
                        String samplerName = JsonHelper.getString(uniformConfig, Strings.values[96]);
                        RenderTarget sampler = this.getTexture(samplerName);

                        if (sampler != null) {
                            layer.addEntry(uniformName, sampler, sampler.textureWidth, sampler.textureHeight);
                        } else {
                            ResourceLocation textureLocation = new ResourceLocation(LiteralStrings.strings[507]
                                    + samplerName + Strings.values[557]);

                            // only checks that the texture resource exists
                            try {
                                resources.getSource(textureLocation);
                            } catch (FileNotFoundException missing) {
                                throw new ChainedMessageException(LiteralStrings.strings[508] + samplerName + LiteralStrings.strings[503]);
                            }

                            // Binding first makes the texture parameter calls below apply to this
                            // texture; the linear flag picks one of two value pairs, applied to
                            // both parameters.
                            manager.bindTexture(textureLocation);
                            DataSerializable samplerTexture = manager.findTexture(textureLocation);
                            int width = JsonHelper.getInt(uniformConfig, ClientStrings.stringTable[518]);
                            int height = JsonHelper.getInt(uniformConfig, LiteralStrings.strings[497]);
                            boolean linear = JsonHelper.getBoolean(uniformConfig, LiteralStrings.strings[509]);

                            if (linear) {
                                GL11.glTexParameteri(3553, 10241, 9729);
                                GL11.glTexParameteri(3553, 10240, 9729);
                            } else {
                                GL11.glTexParameteri(3553, 10241, 9728);
                                GL11.glTexParameteri(3553, 10240, 9728);
                            }

                            // For a resource texture the stored sampler value is the Integer from
                            // getSize, while the other branch stores the RenderTarget itself;
                            // render passes either kind to setSampler.
                            layer.addEntry(uniformName, Integer.valueOf(samplerTexture.getSize()), width, height);
                        }
                    } catch (Exception e) {
                        // Any failure in an entry, including a missing resource, is rethrown with
                        // the entry's position appended, so the message points at the bad element.
                        ChainedMessageException cme = ChainedMessageException.wrap(e);
                        cme.appendMessage(LiteralStrings.strings[510] + index + Strings.values[689]);
                        throw cme;
                    }

                    ++index;
                }
            }

            // The second optional array holds constant uniform values, applied once at load time.
            uniforms = JsonHelper.getJsonArray(object, LiteralStrings.strings[511], null);

            if (uniforms != null) {
                index = 0;
                iterator = uniforms.iterator();

                while (iterator.hasNext()) {
                    element1 = (JsonElement) iterator.next();

                    try {
                        this.loadLayerEntry(element1);
                    } catch (Exception e) {
                        ChainedMessageException cme = ChainedMessageException.wrap(e);
                        cme.appendMessage(LiteralStrings.strings[512] + index + Strings.values[689]);
                        throw cme;
                    }

                    ++index;
                }
            }

        }
    }

    /**
     * progress is treated as a fraction that can wrap back toward zero between calls. With
     * lastScroll 0.9 and progress 0.1, the offset grows by (1 - 0.9) + 0.1 = 0.2; with lastScroll
     * 0.3 and progress 0.5 it grows by 0.2.
     */
    public final void render(float progress) {
        if (progress < this.lastScroll) {
            this.scrollOffset += 1.0F - this.lastScroll;
            this.scrollOffset += progress;
        } else {
            this.scrollOffset += progress - this.lastScroll;
        }

        this.lastScroll = progress;

        // Keeps the offset at most 20, so the value given to every layer as scrollOffset / 20 lies
        // between 0 and 1; an offset of exactly 20 is kept and gives 1.
        while (this.scrollOffset > 20.0F) {
            this.scrollOffset -= 20.0F;
        }

        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ModelPartData parcel = (ModelPartData) iterator.next();
            progress = this.scrollOffset / 20.0F;
            float width = (float) parcel.parent.textureWidth;
            float height = (float) parcel.parent.textureHeight;
            // Fixed-function state is reset and any framebuffer unbound so each layer starts from
            // the same state whatever the previous layer left; the viewport takes the output
            // target's texture size.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(3042);
            GL11.glDisable(2929);
            GL11.glDisable(3008);
            GL11.glDisable(2912);
            GL11.glDisable(2896);
            GL11.glDisable(2903);
            GL11.glEnable(3553);
            GL11.glBindTexture(3553, 0);
            RenderTarget.unbindFramebuffer();
            GL11.glViewport(0, 0, (int) width, (int) height);

            parcel.shader.setSampler(ClientStringTable.strings[428], parcel.target);

            int i;

            // names, values, xs and ys are parallel lists filled by addEntry. Entry i is bound as
            // a sampler under its own name, and its size goes to a uniform whose name ends in i,
            // so the third sampler's size goes to the name ending in 2.
            for (i = 0; i < parcel.values.size(); ++i) {
                parcel.shader.setSampler((String) parcel.names.get(i), parcel.values.get(i));
                parcel.shader.getPass(ClientStringTable.strings[429] + i)
                        .setVec2(((Integer) parcel.xs.get(i)).intValue(), ((Integer) parcel.ys.get(i)).intValue());
            }

            // The projection, input target size, output size, time value and display size are all
            // set before apply is called.
            parcel.shader.getPass(ClientStringTable.strings[430]).setMat4(parcel.transform);
            parcel.shader.getPass(ClientStringTable.strings[431]).setVec2(parcel.target.width, parcel.target.height);
            parcel.shader.getPass(ClientStringTable.strings[432]).setVec2(width, height);
            parcel.shader.getPass(Strings.values[301]).setFloat(progress);
            DisplayWindow window = DisplayWindow.getInstance();
            parcel.shader.getPass(ClientStringTable.strings[433]).setVec2((float) window.displayWidth, (float) window.displayHeight);
            parcel.shader.apply();
            // The output target is cleared and bound only after the shader is applied; depth
            // writes and alpha writes stay off for the quad and are restored after it.
            parcel.parent.clearBuffers();
            parcel.parent.bindFramebuffer(false);
            GL11.glDepthMask(false);
            GL11.glColorMask(true, true, true, false);

            // full-size quad over the output target
            QuadBatch batch = QuadBatch.INSTANCE;
            // Four corners in the order (0,h), (w,h), (w,0), (0,0) at depth 500, using the output
            // target's texture size.
            batch.begin(7);
            batch.setColorRgb(-1);

            batch.addVertex(0.0D, height, 500.0D);
            batch.addVertex(width, height, 500.0D);
            batch.addVertex(width, 0.0D, 500.0D);
            batch.addVertex(0.0D, 0.0D, 500.0D);
            batch.finish();

            // Masks are restored and the shader's textures, the framebuffer and the texture are
            // unbound, so the next layer or later drawing does not inherit this layer's bindings.
            GL11.glDepthMask(true);
            GL11.glColorMask(true, true, true, true);
            parcel.shader.unbindTextures();
            RenderTarget.unbindFramebuffer();
            RenderTarget.unbindTexture();
            Iterator textureIterator = parcel.values.iterator();

            while (textureIterator.hasNext()) {
                Object obj = textureIterator.next();

                if (obj instanceof RenderTarget) {
                    RenderTarget.unbindTexture();
                }
            }
        }
    }

    /**
     * Fields are set before loadConfig because addTexture compares against width and height, and
     * loadLayer reads texture, texturesByName and layers. A configuration error escapes the
     * constructor as the unchecked exception thrown by loadConfig.
     */
    public LayerStack(TextureManager2 manager, DataSource2 resources, RenderTarget target, ResourceLocation key) {
        this.layers = Lists.newArrayList();
        this.texturesByName = Maps.newHashMap();
        this.matchingTextures = Lists.newArrayList();
        this.resources = resources;
        this.texture = target;
        this.scrollOffset = 0.0F;
        this.lastScroll = 0.0F;
        this.width = target.width;
        this.height = target.height;
        this.name = key.toString();
        this.setupProjection();
        this.loadConfig(manager, key);
    }

    /**
     * The stack's own size and projection come from the main target's current texture size, not
     * from the arguments, so the main target must be resized first; the arguments only go to the
     * targets in matchingTextures. All layers then share the one new projection matrix object.
     */
    public final void resize(int width, int height) {
        this.width = this.texture.textureWidth;
        this.height = this.texture.textureHeight;
        this.setupProjection();
        Iterator iterator = this.layers.iterator();

        while (iterator.hasNext()) {
            ModelPartData parcel = (ModelPartData) iterator.next();
            parcel.transform = this.projection;
        }

        iterator = this.matchingTextures.iterator();

        while (iterator.hasNext()) {
            RenderTarget buffer = (RenderTarget) iterator.next();
            buffer.resize(width, height);
        }
    }

    /**
     * A fixed reserved name selects the main target, which is never in texturesByName, so a
     * declared target under that name cannot be reached; unknown names and null give null.
     */
    private RenderTarget getTexture(String key) {
        if (key == null) {
           return null;
        } else {
           return key.equals(LiteralStrings.strings[517])?this.texture: (RenderTarget)this.texturesByName.get(key);
        }
    }

    /**
     * Reads a uniform name and a list of numbers and sets that uniform on the last layer's shader,
     * choosing the setter by count: one value a float, two a vec2, three a vec3, four a vec4. An
     * empty list sets nothing; a fifth value overflows the four-slot array inside the try and
     * fails with its position appended.
     */
    private void loadLayerEntry(JsonElement element) throws ChainedMessageException {
        JsonObject object = JsonHelper.asJsonObject(element, LiteralStrings.strings[513]);
        String name = JsonHelper.getString(object, Strings.values[184]);
        ModelPartData layer = this.layers.get(this.layers.size() - 1);
        UniformBuffer uniform = layer.shader.getPass(name);

        // A name the last layer's shader does not have stops loading.
        if (uniform == null) {
            throw new ChainedMessageException(LiteralStrings.strings[514] + name + LiteralStrings.strings[503]);
        } else {
            int offset = 0;
            float[] values = new float[4];
            JsonArray array = JsonHelper.getJsonArray(object, LiteralStrings.strings[515]);
            Iterator iterator = array.iterator();

            while (iterator.hasNext()) {
                JsonElement value = (JsonElement) iterator.next();

                try {
                    values[offset] = JsonHelper.asFloat(value, Strings.values[89]);
                } catch (Exception e) {
                    ChainedMessageException cme = ChainedMessageException.wrap(e);
                    cme.appendMessage(LiteralStrings.strings[516] + offset + Strings.values[689]);
                    throw cme;
                }

                ++offset;
            }

            switch (offset) {
                case 1:
                    uniform.setFloat(values[0]);
                    break;
                case 2:
                    uniform.setVec2(values[0], values[1]);
                    break;
                case 3:
                    uniform.setVec3(values[0], values[1], values[2]);
                    break;
                case 4:
                    uniform.putVec4(values[0], values[1], values[2], values[3]);
            }

        }
    }

    /**
     * Targets are read before layers because layers look up target names in texturesByName; both
     * arrays are optional.
     */
    private void loadConfig(TextureManager2 Manager, ResourceLocation key) {
        JsonParser parser = new JsonParser();
        InputStream resource = null;

        ChainedMessageException cme;

        try {
            ResourceProvider src = this.resources.getSource(key);
            resource = src.openStream();
            JsonObject object = parser.parse(IOUtils.toString(resource, Charsets.UTF_8)).getAsJsonObject();
            int index;
            Iterator iterator;
            JsonElement element;

            if (JsonHelper.hasArray(object, LiteralStrings.strings[492])) {
                JsonArray array = object.getAsJsonArray(LiteralStrings.strings[492]);
                index = 0;
                iterator = array.iterator();

                while (iterator.hasNext()) {
                    element = (JsonElement) iterator.next();

                    try {
                        // A plain string declares a target at the main size; the object form may
                        // give its own size, using the main size for any missing dimension. Only
                        // the object form checks for a name already declared.
                        if (JsonHelper.isString2(element)) {
                            this.addTexture(element.getAsString(), this.width, this.height);
                        } else {
                            JsonObject texture = JsonHelper.asJsonObject(element, LiteralStrings.strings[496]);
                            String name = JsonHelper.getString(texture, Strings.values[184]);
                            int width = JsonHelper.getInt(texture, ClientStrings.stringTable[518], this.width);
                            int height = JsonHelper.getInt(texture, LiteralStrings.strings[497], this.height);

                            if (this.texturesByName.containsKey(name)) {
                                throw new ChainedMessageException(name + LiteralStrings.strings[498]);
                            }

                            this.addTexture(name, width, height);
                        }
                    } catch (Exception e) {
                        cme = ChainedMessageException.wrap(e);
                        cme.appendMessage(LiteralStrings.strings[493] + index + Strings.values[689]);
                        throw cme;
                    }

                    ++index;
                }
            }

            if (JsonHelper.hasArray(object, LiteralStrings.strings[494])) {
                JsonArray array = object.getAsJsonArray(LiteralStrings.strings[494]);
                index = 0;
                iterator = array.iterator();

                while (iterator.hasNext()) {
                    element = (JsonElement) iterator.next();

                    try {
                        this.loadLayer(Manager, element);
                    } catch (Exception e) {
                        cme = ChainedMessageException.wrap(e);
                        cme.appendMessage(LiteralStrings.strings[495] + index + Strings.values[689]);
                        throw cme;
                    }

                    ++index;
                }
            }
        } catch (Exception e) {
            cme = ChainedMessageException.wrap(e);
            cme.pushMessage(key.path);
            throw rethrow(cme);
        } finally {
            IOUtils.closeQuietly(resource);
        }

    }

    /** Throws the given exception without requiring a throws clause. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the cast and throw need no throws
        // clause; the RuntimeException return type only lets callers write throw rethrow(e), so
        // flow analysis sees that branch end.
        throw (T) thrown;
    }

}
