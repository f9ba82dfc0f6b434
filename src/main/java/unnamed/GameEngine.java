package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.glu.GLU;

/**
 * The shared state of the shader layer: the selected shader pack and the stream it reads from,
 * the program slots and the one in use, the shadow framebuffer with its color and depth textures,
 * the extra texture layers, and the options of the shader screen, kept in a properties file in
 * the run directory. Everything is static; the renderers read and set the fields directly.
 */
public final class GameEngine {
   /** Program slots. A slot whose program id is 0 draws with the fixed pipeline. */
   public static final int PROGRAM_BASIC = 0;
   public static final int PROGRAM_TEXTURED = 1;
   public static final int PROGRAM_TERRAIN = 2;
   public static final int PROGRAM_LAYER = 3;
   public static final int PROGRAM_ENTITIES = 4;
   public static final int PROGRAM_BLOCK_ENTITIES = 5;
   public static final int PROGRAM_HAND = 6;
   public static final int PROGRAM_FINAL = 7;
   public static final int PROGRAM_SHADOW = 30;
   public static final int PROGRAM_COUNT = ShaderState.PROGRAM_COUNT;
   /** The shadow map edge length at a shadow scale of 1. */
   private static final int SHADOW_MAP_SIZE = 1024;
   private static final String OPTIONS_FILE_NAME = LiteralStrings.strings[176];
   /**
    * The suffixes of a program's vertex and fragment sources, as the built-in sources' names end
    * (GeneralUtils.getBuiltInReader).
    */
   private static final String VERTEX_SUFFIX = StringTable5.strings[700].substring(StringTable5.strings[700].lastIndexOf('.'));
   private static final String FRAGMENT_SUFFIX = StringTable5.strings[702].substring(StringTable5.strings[702].lastIndexOf('.'));
   /**
    * The samplers' names in StringTable5 and their texture units: the light map, the two extra
    * texture layers, and the shadow map (shadow, shadowtex0) that the shadow pass draws.
    */
   private static final int[] SAMPLER_UNITS = new int[] {44, 1, 45, 2, 46, 3, 47, 4, 49, 4};
   private static final int[] SAMPLE_STEPS = new int[] {1, 2, 4};

   /** The list entry that turns the shader layer off, and the one for the built-in pack. */
   public static final String stopOpen = "GameEngine.text.0";
   public static final String pauseKey = "GameEngine.text.1";
   /** The folder under the run directory that holds the shader packs. */
   public static final String jarName = "GameEngine.text.8";
   public static File runDirectory = new File(".");
   public static File launcherFile = new File(runDirectory, jarName);
   /** The selected pack, one of the names getEntries lists. */
   public static String defaultEntry = stopOpen;
   /** The path inside the classpath or the pack under which the pack's files lie. */
   public static String basePath = "";
   public static String versionString = "1.0";
   public static String buildInfo = "";
   public static String suffix = "";
   /** Null until the options are first loaded, then whether a pack is in use. */
   public static Boolean customEnabled;
   /** The selected pack's files, kept in DisplayWindow.resourceLoader too. */
   public static ResourceLoader shaderPack = new NullResourcePack();
   /**
    * The name of each slot's program in a pack, null for a slot without one. No file holds the
    * names, so they stand as placeholders.
    */
   public static final String[] programNames = new String[PROGRAM_COUNT];
   /** The pack's file of option profiles, option screens and custom uniforms (a placeholder name). */
   public static final String propertiesFile = "GameEngine.text.7";
   /** What the open pack defines: its options, their profiles and screens, and custom uniforms. */
   public static OptionSetting[] packOptions = new OptionSetting[0];
   /** The keys of the options the pack shows as sliders. */
   public static Set packSliders = new HashSet();
   public static StringMapHolder[] packProfiles;
   public static Map packScreens;
   public static CustomExpressions packUniforms;

   static {
      int[] namedSlots = new int[] {PROGRAM_BASIC, PROGRAM_TEXTURED, PROGRAM_TERRAIN, PROGRAM_LAYER, PROGRAM_ENTITIES, PROGRAM_BLOCK_ENTITIES, PROGRAM_HAND, PROGRAM_FINAL, PROGRAM_SHADOW};
      for (int slot : namedSlots) {
         programNames[slot] = "GameEngine.program." + slot;
      }
   }

   /** The GL program id of each slot (the shared ShaderState.programIds), and the slot in use. */
   public static int[] passCounts = ShaderState.programIds;
   public static int passIndex;
   private static int savedSlot;
   private static int sampleIndex;

   public static boolean multiTextureSupported = true;
   /** Whether textures carry the first and the second extra layer, on units 2 and 3. */
   public static boolean unit1Enabled;
   public static boolean unit2Enabled;
   public static int atlasWidth;
   public static int atlasHeight;
   public static int[] minFilterCodes = new int[] {9728, 9984, 9986};
   public static int[] magFilterCodes = new int[] {9728, 9729};
   public static String[] modeLabels = new String[] {"GameEngine.text.2", "GameEngine.text.3", "GameEngine.text.4"};
   public static String[] smoothLabels = new String[] {"GameEngine.text.5", "GameEngine.text.6"};
   /** Indices into minFilterCodes and magFilterCodes for the base texture and the two layers. */
   public static int minFilterA;
   public static int minFilterB;
   public static int minFilterC;
   public static int magFilterA;
   public static int magFilterB;
   public static int magFilterC;

   /** True while the shadow pass draws. */
   public static boolean suppressed;
   public static boolean renderingHand;
   public static boolean depthWriteSafe;
   public static int framebufferId;
   public static int defaultFramebufferId;
   /** The shadow map size, and the size of the screen. */
   public static int width = SHADOW_MAP_SIZE;
   public static int height = SHADOW_MAP_SIZE;
   public static int viewportWidth;
   public static int viewportHeight;
   public static int colorCount;
   public static int depthCount;
   public static IntBuffer colorTextures = BufferUtils.createIntBuffer(2);
   public static IntBuffer depthTextures = BufferUtils.createIntBuffer(2);
   public static boolean hasMipmaps;
   public static boolean[] colorMipmaps = new boolean[2];
   public static boolean[] colorNearest = new boolean[2];
   public static boolean[] depthMipmaps = new boolean[2];
   public static boolean[] depthNearest = new boolean[2];
   /**
    * The draw buffers in use (null for the default framebuffer), the shadow framebuffer's (none:
    * it has no colour target), and the saved set.
    */
   public static IntBuffer drawBuffers;
   public static IntBuffer drawBuffersSet = BufferUtils.createIntBuffer(1).put(0, 0);
   public static IntBuffer savedTarget = BufferUtils.createIntBuffer(1).put(0, 36064);
   /** The shadow pass runs once in this many frames. */
   public static int intervalDefault = 1;
   public static int countdown;
   public static int savedSamples;
   public static float partialTicks;
   public static float[] projectionMatrix = new float[16];
   public static float[] modelviewMatrix = new float[16];
   /** The direction the shadow view looks along, in world space. */
   public static float[] swampColorMap = new float[4];
   private static FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

   /** The id of the entity or block being drawn, for the programs, and the held item's. */
   public static int savedState;
   private static int heldItemId;
   private static int heldItemLight;

   /** Options of the shader screen. */
   public static boolean showHud;
   public static boolean fancyGraphics;
   public static boolean showCoords;
   public static boolean showMinimap;
   public static boolean toggleValue;
   public static int modeIndex;
   public static int lightIndex;
   public static int shadowIndex;
   public static int smoothIndex;
   public static int cloudIndex;
   public static float guiScaleValue = 1.0F;
   public static float fontScale = 1.0F;
   public static float zoomValue = 1.0F;
   public static Setting renderState = new Setting();
   public static Setting audio = new Setting();
   public static Setting viewBobbing = new Setting();
   public static Setting guiScale = new Setting();
   public static boolean difficulty;
   public static boolean particles;
   public static boolean mobSpawns;
   public static boolean advancedGraphics;
   public static boolean anaglyph;
   public static boolean framerateLimit;
   public static boolean advancedOpenGl;
   public static boolean fov;
   public static float viewDistance = 1.0F;
   private static Map otherSettings = new HashMap();

   private GameEngine() {
   }

   /**
    * An option with two states; toggle and play both switch it.
    */
   public static final class Setting {
      public boolean enabled;

      public void toggle() {
         this.enabled = !this.enabled;
      }

      public void play() {
         this.toggle();
      }

      public String getDisplayName() {
         return OptionsScreen9.getToggleName(this.enabled);
      }
   }

   // ---- options ----

   /**
    * Loads the options once, then opens the selected pack. The packs and the options file lie in
    * the game folder.
    */
   public static void refreshDisplay() {
      runDirectory = DisplayWindow.getInstance().gameDir;
      launcherFile = new File(runDirectory, jarName);
      Properties properties = new Properties();
      File file = new File(runDirectory, OPTIONS_FILE_NAME);
      if (file.isFile()) {
         try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
         } catch (IOException e) {
            Config.logWarning(e.toString());
         }
      }
      defaultEntry = properties.getProperty(StringConstants2.constantStrings[4], stopOpen);
      showHud = Boolean.parseBoolean(properties.getProperty("GameEngine.text.9", "false"));
      fancyGraphics = Boolean.parseBoolean(properties.getProperty("GameEngine.text.10", "false"));
      showCoords = Boolean.parseBoolean(properties.getProperty("GameEngine.text.11", "false"));
      showMinimap = Boolean.parseBoolean(properties.getProperty("GameEngine.text.12", "false"));
      toggleValue = Boolean.parseBoolean(properties.getProperty(StringConstants2.constantStrings[10], "false"));
      guiScaleValue = parseFloat(properties.getProperty("GameEngine.text.13"), 1.0F);
      fontScale = parseFloat(properties.getProperty("GameEngine.text.14"), 1.0F);
      zoomValue = parseFloat(properties.getProperty("GameEngine.text.15"), 1.0F);
      sampleIndex = parseInt(properties.getProperty("GameEngine.text.16"), 0) % SAMPLE_STEPS.length;
      minFilterA = minFilterB = minFilterC = modeIndex = parseInt(properties.getProperty(StringConstants2.constantStrings[13]), 0) % minFilterCodes.length;
      magFilterB = smoothIndex = parseInt(properties.getProperty(StringConstants2.constantStrings[25]), 0) % magFilterCodes.length;
      magFilterC = cloudIndex = parseInt(properties.getProperty(StringConstants2.constantStrings[28]), 0) % magFilterCodes.length;
      renderState.enabled = Boolean.parseBoolean(properties.getProperty(StringConstants2.constantStrings[1], "false"));
      audio.enabled = Boolean.parseBoolean(properties.getProperty(StringConstants2.constantStrings[7], "false"));
      applyOptions();
      refreshState();
   }

   public static void saveOptions() {
      Properties properties = new Properties();
      properties.setProperty(StringConstants2.constantStrings[4], defaultEntry);
      properties.setProperty("GameEngine.text.9", String.valueOf(showHud));
      properties.setProperty("GameEngine.text.10", String.valueOf(fancyGraphics));
      properties.setProperty("GameEngine.text.11", String.valueOf(showCoords));
      properties.setProperty("GameEngine.text.12", String.valueOf(showMinimap));
      properties.setProperty(StringConstants2.constantStrings[10], String.valueOf(toggleValue));
      properties.setProperty("GameEngine.text.13", String.valueOf(guiScaleValue));
      properties.setProperty("GameEngine.text.14", String.valueOf(fontScale));
      properties.setProperty("GameEngine.text.15", String.valueOf(zoomValue));
      properties.setProperty("GameEngine.text.16", String.valueOf(sampleIndex));
      properties.setProperty(StringConstants2.constantStrings[13], String.valueOf(modeIndex));
      properties.setProperty(StringConstants2.constantStrings[25], String.valueOf(smoothIndex));
      properties.setProperty(StringConstants2.constantStrings[28], String.valueOf(cloudIndex));
      properties.setProperty(StringConstants2.constantStrings[1], String.valueOf(renderState.enabled));
      properties.setProperty(StringConstants2.constantStrings[7], String.valueOf(audio.enabled));
      try (OutputStream out = new FileOutputStream(new File(runDirectory, OPTIONS_FILE_NAME))) {
         properties.store(out, null);
      } catch (IOException e) {
         Config.logWarning(e.toString());
      }
   }

   /**
    * Carries the options into the engine state: the two layer toggles switch the extra texture
    * layers, and the filter choices the texture filters.
    */
   public static void applyOptions() {
      unit1Enabled = showHud;
      unit2Enabled = fancyGraphics;
      minFilterA = minFilterB = minFilterC = modeIndex;
      magFilterB = smoothIndex;
      magFilterC = cloudIndex;
      applyGuiScale();
      applyFontScale();
   }

   /**
    * Steps the sample count to the next of 1, 2 and 4.
    */
   public static void prepareOption() {
      sampleIndex = (sampleIndex + 1) % SAMPLE_STEPS.length;
      savedSamples = SAMPLE_STEPS[sampleIndex];
   }

   /**
    * The screen is drawn at guiScaleValue times the window size.
    */
   public static void applyGuiScale() {
      viewportWidth = Math.max(1, Math.round(DisplayWindow.getInstance().displayWidth * guiScaleValue));
      viewportHeight = Math.max(1, Math.round(DisplayWindow.getInstance().displayHeight * guiScaleValue));
   }

   /**
    * The shadow map edge is SHADOW_MAP_SIZE times fontScale.
    */
   public static void applyFontScale() {
      width = height = Math.max(1, Math.round(SHADOW_MAP_SIZE * fontScale));
   }

   /**
    * The value label of an option that has no field of its own here.
    */
   public static String describe(ButtonId option) {
      Setting setting = (Setting)otherSettings.get(option);
      if (setting == null) {
         otherSettings.put(option, setting = new Setting());
      }
      return setting.getDisplayName();
   }

   /**
    * The translation of key, or fallback when the language has none.
    */
   public static String format(String key, String fallback) {
      String text = LanguageLoader.translate(key);
      return text == null || text.equals(key) ? fallback : text;
   }

   public static String formatText(String key, String fallback) {
      return format(key, fallback);
   }

   public static String replaceText(String key, String fallback) {
      return format(key, fallback);
   }

   // ---- packs ----

   /**
    * The off entry, the built-in pack, then every folder and zip file in the pack folder by name.
    */
   public static List getEntries() {
      List entries = new ArrayList();
      entries.add(stopOpen);
      entries.add(pauseKey);
      File[] files = launcherFile.listFiles();
      if (files != null) {
         List names = new ArrayList();
         for (File file : files) {
            if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip")) {
               names.add(file.getName());
            }
         }
         Collections.sort(names);
         entries.addAll(names);
      }
      return entries;
   }

   public static void setSelectedEntry(String name) {
      defaultEntry = name;
   }

   /**
    * Draws with the fixed pipeline and marks the options as not loaded, so refreshDisplay loads
    * them and opens the selected pack again.
    */
   public static void shutdown() {
      GL20.glUseProgram(0);
      passIndex = PROGRAM_BASIC;
      customEnabled = null;
   }

   /**
    * Closes the open pack and opens the selected one: nothing for the off entry, the classpath
    * for the built-in pack, else the folder or zip file of that name. Then reads what the pack
    * defines and, where shaders are supported, builds its programs.
    */
   public static void refreshState() {
      shaderPack.reload();
      basePath = "";
      ResourceLoader pack = new NullResourcePack();
      if (pauseKey.equals(defaultEntry)) {
         basePath = "/" + jarName;
         pack = new ClasspathResourceSource();
      } else if (!stopOpen.equals(defaultEntry)) {
         File file = new File(launcherFile, defaultEntry);
         if (file.isDirectory()) {
            pack = new FolderShaderPack(file);
         } else if (file.isFile()) {
            pack = new ZipResourcePack(file);
         } else {
            defaultEntry = stopOpen;
         }
      }
      shaderPack = pack;
      DisplayWindow.getInstance().resourceLoader = pack;
      customEnabled = Boolean.valueOf(!stopOpen.equals(defaultEntry));
      Config.shaders = customEnabled.booleanValue();
      Arrays.fill(ShaderState.enabledFlags, true);
      loadPack();
      if (GLState.isShaderSupported()) {
         buildPrograms();
      }
   }

   /**
    * Reads the open pack's options from its programs' sources, the profiles, screens and custom
    * uniforms from its properties file, and its block aliases.
    */
   public static void loadPack() {
      List names = new ArrayList();
      for (String name : programNames) {
         if (name != null) {
            names.add(name);
         }
      }
      packOptions = PropertiesConfigLoader.loadEntries(shaderPack, (String[])names.toArray(new String[names.size()]), new ArrayList());
      Properties properties = new Properties();
      InputStream in = shaderPack.openStream(StringTable5.strings[489] + StringTable2.strings[92] + propertiesFile);
      if (in != null) {
         try (InputStream stream = in) {
            properties.load(stream);
         } catch (IOException e) {
            Config.logWarning(e.toString());
         }
      }
      packSliders = PropertiesConfigLoader.loadOptionNames(properties, packOptions);
      packProfiles = PropertiesConfigLoader.loadGroups(properties, packOptions);
      packScreens = PropertiesConfigLoader.loadDefinitions(properties, packProfiles, packOptions);
      packUniforms = PropertiesConfigLoader.loadExpressions(properties);
      PropertyIndexLoader.load2(shaderPack);
   }

   /**
    * Compiles and links each named slot's program from the pack's vertex and fragment sources,
    * with their includes and the options' values; a slot whose sources are missing or fail keeps
    * program 0.
    */
   public static void buildPrograms() {
      for (int slot = 0; slot < PROGRAM_COUNT; ++slot) {
         if (passCounts[slot] != 0) {
            GLState.deleteProgram(passCounts[slot]);
            passCounts[slot] = 0;
         }
         if (programNames[slot] != null && !stopOpen.equals(defaultEntry)) {
            passCounts[slot] = buildProgram(StringTable5.strings[489] + StringTable2.strings[92] + programNames[slot]);
         }
      }
      setupShadowMap();
   }

   private static int buildProgram(String path) {
      int vertex = compileShader(GLState.vertexShaderType, path + VERTEX_SUFFIX);
      int fragment = compileShader(GLState.biomeTint, path + FRAGMENT_SUFFIX);
      if (vertex == 0 || fragment == 0) {
         if (vertex != 0) {
            GLState.deleteShader(vertex);
         }
         if (fragment != 0) {
            GLState.deleteShader(fragment);
         }
         return 0;
      }
      int program = GLState.createProgram();
      GLState.attachShader(program, vertex);
      GLState.attachShader(program, fragment);
      GLState.linkProgram(program);
      GLState.deleteShader(vertex);
      GLState.deleteShader(fragment);
      if (GLState.getProgramParam(program, GLState.linkStatus) == 0) {
         Config.logWarning(path + ": " + GLState.getProgramInfoLog(program, 32768));
         GLState.deleteProgram(program);
         return 0;
      }
      // Each sampler the program declares reads the unit its texture is bound to.
      GL20.glUseProgram(program);
      for (int i = 0; i < SAMPLER_UNITS.length; i += 2) {
         setUniform(program, StringTable5.strings[SAMPLER_UNITS[i]], SAMPLER_UNITS[i + 1]);
      }
      GL20.glUseProgram(0);
      return program;
   }

   /**
    * Makes the shadow framebuffer and the depth texture it draws into (shadowtex0, on unit 4)
    * while the pack has a shadow program; without one there is none, and the shadow pass is
    * skipped.
    */
   private static void setupShadowMap() {
      if (framebufferId != 0) {
         EXTFramebufferObject.glDeleteFramebuffersEXT(framebufferId);
         GL11.glDeleteTextures(colorTextures.get(0));
         framebufferId = 0;
      }
      colorCount = passCounts[PROGRAM_SHADOW] == 0 ? 0 : 1;
      if (colorCount == 0) {
         return;
      }
      framebufferId = EXTFramebufferObject.glGenFramebuffersEXT();
      colorTextures.put(0, GL11.glGenTextures());
      GlStateUtil.setTextureUnit(33988);
      GlStateUtil.bindTexture(colorTextures.get(0));
      GL11.glTexParameteri(3553, 10241, 9729);
      GL11.glTexParameteri(3553, 10240, 9729);
      GL11.glTexParameteri(3553, 10242, 33071);
      GL11.glTexParameteri(3553, 10243, 33071);
      GL11.glTexImage2D(3553, 0, 6402, width, height, 0, 6402, 5126, (FloatBuffer) null);
      GlStateUtil.setTextureUnit(33984);
   }

   /**
    * The compiled shader of the source at path, or 0 when the pack lacks it or it doesn't compile.
    */
   private static int compileShader(int type, String path) {
      InputStream in = shaderPack.openStream(path);
      if (in == null) {
         return 0;
      }
      StringBuilder source = new StringBuilder();
      try (InputStream stream = in; BufferedReader reader = PropertiesConfigLoader.expandIncludes(new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)), path, shaderPack, 0, new ArrayList(), 0)) {
         String line;
         while ((line = reader.readLine()) != null) {
            // A line that defines one of the pack's options is written with the option's value.
            for (OptionSetting option : packOptions) {
               if (option.isAllowed(line) && option.getDisplayValue() != null) {
                  line = option.getDisplayValue();
                  break;
               }
            }
            source.append(line).append('\n');
         }
         reader.close();
      } catch (IOException e) {
         Config.logWarning(e.toString());
         return 0;
      }
      byte[] bytes = source.toString().getBytes(StandardCharsets.UTF_8);
      ByteBuffer buffer = BufferUtils.createByteBuffer(bytes.length);
      buffer.put(bytes);
      buffer.position(0);
      int shader = GLState.createShader(type);
      GLState.setShaderSource(shader, buffer);
      GLState.compileShader(shader);
      if (GLState.getShaderParam(shader, GLState.nodes) == 0) {
         Config.logWarning(path + ": " + GLState.getShaderInfoLog(shader, 32768));
         GLState.deleteShader(shader);
         return 0;
      }
      return shader;
   }

   /**
    * A stream on the file at path in the open pack, or null when there is none.
    */
   public static InputStream openStream(String path) {
      return shaderPack.openStream(path);
   }

   /**
    * A program name a profile may switch: a plain name of letters, digits and underscores, with
    * at most one folder before it.
    */
   public static boolean isValidKey(String key) {
      return key != null && key.matches("([A-Za-z0-9_]+/)?[A-Za-z0-9_]+");
   }

   // ---- programs and passes ----

   /**
    * Makes the slot's program current; a slot without a program, or switched off, uses none.
    */
   public static void configureColorAttachment(int slot) {
      passIndex = slot;
      int program = ShaderState.enabledFlags[slot] ? passCounts[slot] : 0;
      GL20.glUseProgram(program);
      if (program != 0) {
         setUniform(program, StringTable5.strings[76], heldItemId);
         setUniform(program, StringTable5.strings[77], heldItemLight);
         setMatrix(program, StringTable5.strings[102], projectionMatrix);
         setMatrix(program, StringTable5.strings[104], modelviewMatrix);
      }
      setCurrentTarget("useProgram");
   }

   private static void setUniform(int program, String name, int value) {
      int location = GLState.getUniformLocation(program, name);
      if (location >= 0) {
         GLState.setUniform1i(location, value);
      }
   }

   private static void setMatrix(int program, String name, float[] matrix) {
      int location = GLState.getUniformLocation(program, name);
      if (location >= 0) {
         matrixBuffer.clear();
         matrixBuffer.put(matrix).flip();
         GLState.setUniformMatrix4(location, false, matrixBuffer);
      }
   }

   /**
    * Logs any pending GL error together with where it was found and returns its code.
    */
   public static int setCurrentTarget(String location) {
      int error = GL11.glGetError();
      if (error != 0) {
         Config.logWarning("GL error " + error + " (" + GLU.gluErrorString(error) + ") at " + location);
      }
      return error;
   }

   public static void flush(String location) {
      setCurrentTarget(location);
   }

   public static void flush() {
      setCurrentTarget("");
   }

   /**
    * Logs the bound framebuffer's status when it is not complete.
    */
   public static void endPass(String location) {
      int status = EXTFramebufferObject.glCheckFramebufferStatusEXT(36160);
      if (status != 36053) {
         Config.logWarning("Framebuffer status " + status + " at " + location);
      }
   }

   public static void setDrawBuffers(IntBuffer buffers) {
      drawBuffers = buffers;
      if (buffers != null) {
         GL20.glDrawBuffers(buffers);
      }
   }

   /**
    * Keeps the partial ticks and the shadow view's matrices and look direction.
    */
   public static void updatePartialTicks(float ticks) {
      partialTicks = ticks;
      matrixBuffer.clear();
      GL11.glGetFloat(2983, matrixBuffer);
      matrixBuffer.get(projectionMatrix, 0, 16);
      matrixBuffer.clear();
      GL11.glGetFloat(2982, matrixBuffer);
      matrixBuffer.get(modelviewMatrix, 0, 16);
      swampColorMap[0] = modelviewMatrix[2];
      swampColorMap[1] = modelviewMatrix[6];
      swampColorMap[2] = modelviewMatrix[10];
      swampColorMap[3] = 0.0F;
   }

   /**
    * Whether the shadow pass draws a second, translucent layer into the second depth texture.
    */
   public static boolean hasAuxOutput() {
      return depthCount >= 2;
   }

   /** Whether the layer slot is switched off, so the layer is not drawn with its program. */
   public static boolean isBlocked() {
      return !ShaderState.enabledFlags[PROGRAM_LAYER];
   }

   public static boolean isLayerBlocked() {
      return !ShaderState.enabledFlags[PROGRAM_LAYER] || passCounts[PROGRAM_LAYER] == 0;
   }

   public static void beginLayer() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_LAYER);
   }

   public static void prepareLayer() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_TEXTURED);
   }

   public static void finishLayer() {
      configureColorAttachment(savedSlot);
   }

   /**
    * Draws into the shader framebuffer, or into the default one.
    */
   public static void setFramebufferActive(boolean active) {
      EXTFramebufferObject.glBindFramebufferEXT(36160, active ? framebufferId : defaultFramebufferId);
   }

   public static void setOutputEnabled(boolean enabled) {
      GL11.glColorMask(enabled, enabled, enabled, enabled);
   }

   public static void setPassActive(boolean active) {
      if (active) {
         savedSlot = passIndex;
         configureColorAttachment(PROGRAM_HAND);
      } else {
         configureColorAttachment(savedSlot);
      }
   }

   public static void beginFrame() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_ENTITIES);
   }

   /**
    * Returns to the textured program after entities, block entities or a layer.
    */
   public static void endFrame() {
      savedState = 0;
      configureColorAttachment(PROGRAM_TEXTURED);
   }

   public static void flushFrame() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_BLOCK_ENTITIES);
   }

   public static void finishFrame() {
      savedState = 0;
      configureColorAttachment(savedSlot);
   }

   public static void prepareStates() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_BASIC);
   }

   public static void finishPrepare() {
      configureColorAttachment(savedSlot);
   }

   public static void beginRestore() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_TERRAIN);
   }

   public static void finishRestore() {
      configureColorAttachment(savedSlot);
   }

   public static void recordEntity(Entity entity) {
      savedState = entity.entityId;
   }

   public static void recordTile(WorldTileEntity tile) {
      savedState = Block3.getIdFromBlock(tile.getBlock());
   }

   /**
    * Sets the entity drawn; popEntity puts back the id savedState held before.
    */
   public static void pushEntity(Entity entity) {
      savedState = entity.entityId;
   }

   public static void popEntity(int previous) {
      savedState = previous;
   }

   /**
    * Lines and other untextured strips draw with the basic program in between.
    */
   public static void pushRenderState() {
      savedSlot = passIndex;
      configureColorAttachment(PROGRAM_BASIC);
   }

   public static void popRenderState() {
      configureColorAttachment(savedSlot);
   }

   /**
    * Keeps the held item's id and, for a block item, the light the block gives.
    */
   public static void processStack(ItemStack stack) {
      if (stack == null) {
         heldItemId = 0;
         heldItemLight = 0;
         return;
      }
      heldItemId = Item.idOf(stack.item);
      Block3 block = Block3.getBlockFromItem(stack.item);
      heldItemLight = block == null ? 0 : block.getLightValue();
   }

   private static float parseFloat(String text, float fallback) {
      try {
         return text == null ? fallback : Float.parseFloat(text);
      } catch (NumberFormatException e) {
         return fallback;
      }
   }

   private static int parseInt(String text, int fallback) {
      try {
         return text == null ? fallback : Math.max(0, Integer.parseInt(text));
      } catch (NumberFormatException e) {
         return fallback;
      }
   }
}
