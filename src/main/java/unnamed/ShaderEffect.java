/*
 * Loads a shader description from JSON through a DataSource2, builds its GPU program and, on each
 * apply, pushes blend, program, culling, texture and uniform state to OpenGL. The constructor
 * reads sampler names, a list of names whose attribute locations are looked up later, and pass
 * entries. parsePass turns each pass entry into a UniformBuffer, and resolveUniforms then drops
 * samplers and skips passes whose uniform location in the program is -1. Callers fill sampler
 * textures with setSampler, look up passes with getPass or getPassOrDefault, call apply before
 * drawing and unbindTextures afterwards. The static boundProgram and cullEnabled fields, together
 * with BlendState2.defaultInstance, cache GL state shared by all instances so that repeated
 * applies skip redundant GL calls.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jagrosh.discordipc.entities.DiscordBuild;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

public class ShaderEffect {
   private static Logger logger = LogManager.getLogger();
   private DiscordBuild build;
   /**
    * Sampler uniform names in JSON order; after resolveUniforms, entry i lines up with
    * samplerIndices entry i, since names without a location are removed and every remaining name
    * adds exactly one index.
    */
   private List samplerNames;
   private static NullPass defaultPass = new NullPass();
   /**
    * Names from the optional uniform array; null when the JSON has none, in which case
    * uniformLocations is null too.
    */
   private List uniformNames;
   /**
    * Filled after program creation with one GLState.getAttribLocation result per uniformNames
    * entry, in the same order.
    */
   private List uniformLocations;
   /**
    * Every UniformBuffer built by parsePass, in JSON order, including ones whose uniform location
    * did not resolve; apply iterates this list.
    */
   private List passes;
   /**
    * Holds only passes whose uniform location resolved, keyed by name; a later pass with the same
    * name replaces the earlier one.
    */
   private Map passesByName;
   private List passIndices;
   private List samplerIndices;
   public BlockRef vertexShader;
   public BlockRef fragmentShader;
   public int programId;
   public String name;
   private boolean blendEnabled;
   private boolean separateBlend;
   private BlendState2 blendConfig;
   private BlendFactor dstBlend;
   /**
    * Sampler name to texture source: a RenderTarget, a DataSerializable, an Integer id or null;
    * apply binds only non-null entries whose id resolves to something other than -1.
    */
   private Map samplerTextures;
   private static ShaderEffect instance;
   /**
    * Program last bound through apply, shared by all instances; -1 means none, which forces the
    * next apply to bind.
    */
   private static int boundProgram = -1;
   /**
    * Shared record of whether capability 2884 is enabled, compared against each shader's
    * blendEnabled in apply and reset to true by unbindTextures.
    */
   private static boolean cullEnabled = true;

   /**
    * Replaces the texture source for a sampler; names dropped by resolveUniforms can still be
    * stored here, but apply never reads them because it only walks samplerNames.
    */
   public final void setSampler(String samplerName, Object value) {
      this.samplerTextures.remove(samplerName);
      this.samplerTextures.put(samplerName, value);
   }

   /**
    * Reads the JSON at the string-table path built around name, parses samplers, uniforms and
    * passes in that order, then builds the program and resolves locations; any failure is rethrown
    * as a ChainedMessageException carrying the resource path.
    */
   @SneakyThrows
   public ShaderEffect(DataSource2 dataSource, String name) {
      // The collections are created first because the sampler loop and parsePass add to them
      // before the program exists.
      this.samplerTextures = Maps.newHashMap();
      this.samplerNames = Lists.newArrayList();
      this.samplerIndices = Lists.newArrayList();
      this.passes = Lists.newArrayList();
      this.passIndices = Lists.newArrayList();
      this.passesByName = Maps.newHashMap();
      JsonParser parser = new JsonParser();
      ResourceLocation location = new ResourceLocation(LiteralStrings.strings[518] + name + ClientStrings.stringTable[507]);
      this.name = name;
      InputStream stream = null;

      try {
         stream = dataSource.getSource(location).openStream();
         JsonObject shaderJson = parser.parse(IOUtils.toString(stream, Charsets.UTF_8)).getAsJsonObject();
         String vertexName = JsonHelper.getString(shaderJson, LiteralStrings.strings[519]);
         String fragmentName = JsonHelper.getString(shaderJson, LiteralStrings.strings[520]);
         JsonArray samplerArray;
         // The sampler array is optional; without it samplerNames stays empty and apply binds no
         // textures.
         if ((samplerArray = JsonHelper.getJsonArray(shaderJson, LiteralStrings.strings[521], (JsonArray)null)) != null) {
            int index = 0;

            for(Iterator samplerIterator = samplerArray.iterator(); samplerIterator.hasNext(); ++index) {
               JsonElement element = (JsonElement)samplerIterator.next();

               try {
                  JsonElement element1 = element;
                  ShaderEffect shader = this;
                  JsonObject entry;
                  // Each sampler entry must be a JSON object with a string name; a non-object
                  // entry or a missing name throws and is rethrown with the entry index.
                  String samplerName = JsonHelper.getString(entry = JsonHelper.asJsonObject(element1, LiteralStrings.strings[531]), Strings.values[184]);
                  // Samplers without the second string property get an explicit null texture,
                  // while those with it get no map entry at all; both read as null in apply until
                  // setSampler supplies a value.
                  if (!JsonHelper.hasStringProperty(entry, Strings.values[289])) {
                     shader.samplerTextures.put(samplerName, (Object)null);
                     shader.samplerNames.add(samplerName);
                  } else {
                     shader.samplerNames.add(samplerName);
                  }
               } catch (Exception ex) {
                  // The wrapped exception gets the failing sampler index appended, and the outer
                  // catch then adds the resource path.
                  ChainedMessageException chained;
                  (chained = ChainedMessageException.wrap(ex)).appendMessage(LiteralStrings.strings[522] + index + Strings.values[689]);
                  throw chained;
               }
            }
         }

         JsonArray uniformArray;
         // Without this array both uniform lists stay null, and the attribute lookup after program
         // creation is skipped.
         if ((uniformArray = JsonHelper.getJsonArray(shaderJson, LiteralStrings.strings[523], (JsonArray)null)) != null) {
            int index = 0;
            this.uniformLocations = Lists.newArrayListWithCapacity(uniformArray.size());
            this.uniformNames = Lists.newArrayListWithCapacity(uniformArray.size());
            Iterator uniformIterator = uniformArray.iterator();

            while(uniformIterator.hasNext()) {
               JsonElement element = (JsonElement)uniformIterator.next();

               try {
                  // Every element must be a JSON string; index counts elements so that the error
                  // message names the failing one.
                  this.uniformNames.add(JsonHelper.asString(element, LiteralStrings.strings[524]));
               } catch (Exception ex) {
                  ChainedMessageException chained;
                  (chained = ChainedMessageException.wrap(ex)).appendMessage(LiteralStrings.strings[525] + index + Strings.values[689]);
                  throw chained;
               }

               ++index;
            }
         } else {
            this.uniformLocations = null;
            this.uniformNames = null;
         }

         JsonArray passArray;
         // Each pass entry is appended to passes by parsePass; its location is filled in later by
         // resolveUniforms.
         if ((passArray = JsonHelper.getJsonArray(shaderJson, LiteralStrings.strings[511], (JsonArray)null)) != null) {
            int index = 0;
            Iterator passIterator = passArray.iterator();

            while(passIterator.hasNext()) {
               JsonElement element = (JsonElement)passIterator.next();

               try {
                  this.parsePass(element);
               } catch (Exception ex) {
                  ChainedMessageException chained;
                  (chained = ChainedMessageException.wrap(ex)).appendMessage(LiteralStrings.strings[512] + index + Strings.values[689]);
                  throw chained;
               }

               ++index;
            }
         }

         // Blend settings come from an optional object, passed as null when absent; the boolean
         // read next defaults to true and is what apply compares with cullEnabled.
         this.blendConfig = BlendState2.fromJson(JsonHelper.getJsonObject(shaderJson, LiteralStrings.strings[450], (JsonObject)null));
         this.blendEnabled = JsonHelper.getBoolean(shaderJson, LiteralStrings.strings[526], true);
         // Shader stages are acquired only after all JSON parsing has succeeded, so a malformed
         // entry fails before any shader lookup.
         this.vertexShader = BlockRef.acquire(dataSource, ModuleRegistry.VERTEX, vertexName);
         this.fragmentShader = BlockRef.acquire(dataSource, ModuleRegistry.FRAGMENT, fragmentName);
         ChunkLoaderUtil.getInstance();
         this.programId = ChunkLoaderUtil.findPositive();
         ChunkLoaderUtil.getInstance();
         ChunkLoaderUtil.flushAndWarn(this);
         // resolveUniforms must run after programId is set, since it queries uniform locations on
         // that program.
         this.resolveUniforms();
         if (this.uniformNames != null) {
            String uniformname;
            // One attribute location is appended per name, in order, into the list pre-sized
            // during parsing.
            for(Iterator uniformIterator = this.uniformNames.iterator(); uniformIterator.hasNext(); this.uniformLocations.add(GLState.getAttribLocation(this.programId, uniformname))) {
               uniformname = (String)uniformIterator.next();
            }
         }
      } catch (Exception ex) {
         // Every failure inside the block gets the resource path added to its chained message
         // before it propagates.
         ChainedMessageException chained;
         (chained = ChainedMessageException.wrap(ex)).pushMessage(location.path);
         throw chained;
      } finally {
         // closeQuietly accepts a null stream, which covers the case where opening the source
         // failed.
         IOUtils.closeQuietly(stream);
      }

   }

   /**
    * Undoes apply: unbinds the program, clears the boundProgram cache so the next apply rebinds,
    * sets cullEnabled to true without a GL call, and binds texture 0 on each unit apply may have
    * used.
    */
   public final void unbindTextures() {
      GLState.useProgram(0);
      boundProgram = -1;
      cullEnabled = true;

      // The loop is bounded by samplerIndices but reads samplerNames; both have the same length
      // after resolveUniforms, so unit i matches sampler i just as in apply.
      for(int samplerIndex = 0; samplerIndex < this.samplerIndices.size(); ++samplerIndex) {
         if (this.samplerTextures.get(this.samplerNames.get(samplerIndex)) != null) {
            GL13.glActiveTexture('蓀' + samplerIndex);
            GL11.glBindTexture(3553, 0);
         }
      }

   }

   /**
    * Returns null for names absent from passesByName, which includes passes whose uniform location
    * was -1.
    */
   public final UniformBuffer getPass(String passName) {
      return this.passesByName.containsKey(passName) ? (UniformBuffer)this.passesByName.get(passName) : null;
   }

   /**
    * Looks up each sampler and pass name in the program; samplers without a location are removed
    * from samplerNames and samplerTextures, while passes without one are only skipped.
    */
   private void resolveUniforms() {
      int index = 0;
      int index1 = 0;

      int location;
      String samplerName;
      Iterator passIterator;
      for(; index1 < this.samplerNames.size(); ++index1) {
         if ((location = GLState.getUniformLocation(this.programId, samplerName = (String)this.samplerNames.get(index1))) == -1) {
            logger.warn(LiteralStrings.strings[527] + this.name + LiteralStrings.strings[528] + samplerName + LiteralStrings.strings[529]);
            this.samplerTextures.remove(samplerName);
            // Decrementing after removal keeps the loop on the element that shifted into this
            // slot: for names [a, b] with a missing, a is removed at index 0, index1 returns to 0,
            // and b is checked next.
            this.samplerNames.remove(index1--);
         } else {
            this.samplerIndices.add(location);
         }

         ++index;
      }

      passIterator = this.passes.iterator();

      while(true) {
         UniformBuffer passUniform;
         UniformBuffer passUniform3;
         String passName;
         // The inner do-while advances past passes whose location is -1, and the method returns
         // once the iterator runs out.
         do {
            if (!passIterator.hasNext()) {
               return;
            }

            UniformBuffer passUniform2 = (UniformBuffer)passIterator.next();
            passName = (passUniform = passUniform2).name;
            if ((location = GLState.getUniformLocation(this.programId, passName)) == -1) {
               logger.warn(LiteralStrings.strings[530] + passName + LiteralStrings.strings[529]);
            }
         } while(location == -1);

         // A resolved pass gets its location stored on the buffer itself, which apply uses for the
         // upload, and becomes reachable by name.
         this.passIndices.add(location);
         passUniform3 = passUniform;
         passUniform.location = location;
         this.passesByName.put(passName, passUniform3);
      }
   }

   /**
    * Pushes this shader's state in order: blend, program, culling flag, textures, then every pass
    * uniform; the blend, program and cull steps compare against shared static caches and skip GL
    * calls when nothing changed.
    */
   public final void apply() {
      BlendState2 blend;
      BlendState2 state;
      check: {
         // BlendState2.defaultInstance holds the last applied blend config, and an equal config
         // skips all blend calls. When the isDefault flag flips or no config was applied yet,
         // capability 3042 is toggled; a config with isDefault set disables it and skips the
         // equation and function.
         if (!(blend = this.blendConfig).equals(BlendState2.defaultInstance)) {
            if (BlendState2.defaultInstance == null || blend.isDefault != (state = BlendState2.defaultInstance).isDefault) {
               BlendState2.defaultInstance = blend;
               if (blend.isDefault) {
                  GL11.glDisable(3042);
                  break check;
               }

               GL11.glEnable(3042);
            }

            BlendState2.defaultInstance = blend;
            GL14.glBlendEquation(blend.equation);
            // The enabled flag selects separate RGB and alpha factors; otherwise the RGB pair is
            // used for all channels.
            if (blend.enabled) {
               GL14.glBlendFuncSeparate(blend.srcRgb, blend.dstRgb, blend.srcAlpha, blend.dstAlpha);
            } else {
               GL11.glBlendFunc(blend.srcRgb, blend.dstRgb);
            }
         }
      }

      if (this.programId != boundProgram) {
         GLState.useProgram(this.programId);
         boundProgram = this.programId;
      }

      // The assignment inside the condition updates the shared flag before choosing whether to
      // enable or disable 2884.
      if (cullEnabled != this.blendEnabled) {
         if (cullEnabled = this.blendEnabled) {
            GL11.glEnable(2884);
         } else {
            GL11.glDisable(2884);
         }
      }

      // Sampler i uses texture unit i, and after binding, the sampler uniform is set to i.
      for(int samplerIndex = 0; samplerIndex < this.samplerIndices.size(); ++samplerIndex) {
         if (this.samplerTextures.get(this.samplerNames.get(samplerIndex)) != null) {
            GL13.glActiveTexture('蓀' + samplerIndex);
            GL11.glEnable(3553);
            Object o = this.samplerTextures.get(this.samplerNames.get(samplerIndex));
            // The id comes from RenderTarget.textureId, DataSerializable.getSize() or an Integer;
            // any other type leaves -1, so no bind or uniform write happens, though 3553 was
            // already enabled on that unit.
            int textureId = -1;
            if (o instanceof RenderTarget) {
               textureId = ((RenderTarget)o).textureId;
            } else if (o instanceof DataSerializable) {
               textureId = ((DataSerializable)o).getSize();
            } else if (o instanceof Integer) {
               textureId = (Integer)o;
            }

            if (textureId != -1) {
               GL11.glBindTexture(3553, textureId);
               // The location is queried again by name rather than taken from samplerIndices.
               GLState.setUniform1i(GLState.getUniformLocation(this.programId, (CharSequence)this.samplerNames.get(samplerIndex)), samplerIndex);
            }
         }
      }

      Iterator passIterator = this.passes.iterator();

      UniformBuffer passUniform;
      // Each pass clears its dirty flag, then its size field picks the upload: 0 to 3 send 1 to 4
      // int components, 4 to 7 send 1 to 4 float components, 8 to 10 send 2x2, 3x3 and 4x4
      // matrices with transpose true, and larger values log a warning and are skipped.
      while(passIterator.hasNext()) {
         UniformBuffer passUniform2;
         UniformBuffer passUniform3;
         (passUniform2 = passUniform3 = (UniformBuffer)passIterator.next()).dirty = false;
         UniformBuffer target;
         // A negative size also enters this branch and reaches the default warning.
         if (passUniform3.size <= 3) {
            passUniform = passUniform3;
            switch(passUniform3.size) {
            case 0:
               target = passUniform;
               GLState.setUniform1(target.location, target.intBuffer);
               break;
            case 1:
               target = passUniform;
               GLState.setUniform2(target.location, target.intBuffer);
               break;
            case 2:
               target = passUniform;
               GLState.setUniform3(target.location, target.intBuffer);
               break;
            case 3:
               target = passUniform;
               GLState.setUniform4(target.location, target.intBuffer);
               break;
            default:
               UniformBuffer.logger.warn(StringConstants.stringTable[738] + passUniform.count + StringConstants.stringTable[739]);
               break;
            }
         } else if (passUniform3.size <= 7) {
            passUniform = passUniform3;
            switch(passUniform3.size) {
            case 4:
               target = passUniform;
               GLState.setUniform1(target.location, target.floatBuffer);
               break;
            case 5:
               target = passUniform;
               GLState.setUniform2(target.location, target.floatBuffer);
               break;
            case 6:
               target = passUniform;
               GLState.setUniform3(target.location, target.floatBuffer);
               break;
            case 7:
               target = passUniform;
               GLState.setUniform4(target.location, target.floatBuffer);
               break;
            default:
               UniformBuffer.logger.warn(StringConstants.stringTable[738] + passUniform.count + StringConstants.stringTable[740]);
            }
         } else {
            if (passUniform3.size > 10) {
               UniformBuffer.logger.warn(StringConstants.stringTable[736] + passUniform3.size + StringConstants.stringTable[737]);
               continue;
            }

            passUniform = passUniform3;
            switch(passUniform3.size) {
            case 8:
               target = passUniform;
               GLState.setUniformMatrix2(target.location, true, target.floatBuffer);
               break;
            case 9:
               target = passUniform;
               GLState.setUniformMatrix3(target.location, true, target.floatBuffer);
               break;
            case 10:
               target = passUniform;
               GLState.setUniformMatrix4(target.location, true, target.floatBuffer);
            }
         }
      }

   }

   /**
    * Builds one UniformBuffer from a pass object from its name, a type code from typeOf, a
    * declared count, and a value array whose length must equal the count unless it holds at most
    * one element.
    */
   @SneakyThrows
   private void parsePass(JsonElement passElement) {
      JsonObject passObject = JsonHelper.asJsonObject(passElement, LiteralStrings.strings[513]);
      String name = JsonHelper.getString(passObject, Strings.values[184]);
      int type = UniformBuffer.typeOf(JsonHelper.getString(passObject, LiteralStrings.strings[532]));
      int size;
      // The buffer has at least 16 slots, so values[0] to values[3] are readable for any count and
      // a 4x4 matrix fits; a count above 16 widens it to that count.
      float[] values = new float[Math.max(size = JsonHelper.getInt(passObject, ClientStrings.stringTable[812]), 16)];
      JsonArray array;
      // An empty array also passes this check and leaves every value at 0; for example, count 3
      // with [1, 2] throws, while count 3 with [5] is accepted.
      if ((array = JsonHelper.getJsonArray(passObject, LiteralStrings.strings[515])).size() != size && array.size() > 1) {
         throw new ChainedMessageException(LiteralStrings.strings[533] + size + LiteralStrings.strings[534] + array.size() + Strings.values[22]);
      } else {
         int index = 0;

         Iterator arrayIterator;
         for(arrayIterator = array.iterator(); arrayIterator.hasNext(); ++index) {
            JsonElement varElement = (JsonElement)arrayIterator.next();

            try {
               values[index] = JsonHelper.asFloat(varElement, Strings.values[89]);
            } catch (Exception ex) {
               ChainedMessageException chained;
               (chained = ChainedMessageException.wrap(ex)).appendMessage(LiteralStrings.strings[516] + index + Strings.values[689]);
               throw chained;
            }
         }

         // a single value fills every component
         if (size > 1 && array.size() == 1) {
            // With count 4 and [0.5], index starts at 1 and slots 1 to 3 receive 0.5.
            while(index < size) {
               values[index] = values[0];
               ++index;
            }
         }

         // scalar types below 8 are shifted to their 2- to 4-component variants
         int dimensions = 0;
         // Example: type 4 with count 3 gives dimensions 2, so the buffer is built with type 6;
         // count 1 or a count above 4 keeps the type unchanged.
         if (size > 1 && size <= 4 && type < 8) {
            dimensions = size - 1;
         }

         UniformBuffer buffer = new UniformBuffer(name, type + dimensions, size, this);
         // The tests use the unshifted type, so type 3 with count 2 is built as type 4 but still
         // stores truncated ints; types 4 to 7 pass four floats, and higher types copy the whole
         // array.
         if (type <= 3) {
            buffer.setInts4((int)values[0], (int)values[1], (int)values[2], (int)values[3]);
         } else if (type <= 7) {
            buffer.setVec4Partial(values[0], values[1], values[2], values[3]);
         } else {
            buffer.setFloats(values);
         }

         // The buffer is added before its location is known; resolveUniforms later decides whether
         // it is reachable by name.
         this.passes.add(buffer);
      }
   }

   /**
    * Unlike getPass, a missing name returns the static defaultPass instead of null, and every
    * shader shares that same object.
    */
   public final UniformBuffer getPassOrDefault(String name) {
      return this.passesByName.containsKey(name) ? (UniformBuffer)this.passesByName.get(name) : defaultPass;
   }

   static {
      // Repeats the field initializer, so cullEnabled starts as true.
      cullEnabled = true;
   }
}
