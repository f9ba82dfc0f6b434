/*
 * Rebuilds the palette held in the shared context. Colors are reset to a fill value and entries
 * for empty and colored blocks are seeded. When a rebuild is flagged, a properties file sets the
 * load status, each found entry is loaded, and low alpha values are raised. The biome tint is then
 * applied. On rebuild, caches are cleared and reapplied, with fixed extra entries when forced,
 * before the level's tint is activated.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * All state lives in the context passed to the constructor, so run() changes that object in place.
 */
public final class PaletteLoader implements Runnable {

  private Object context;

  public PaletteLoader(final Object context) {
    this.context = context;
  }

  @Override
  public final void run() {
    // Every slot starts at this fill value, so any index left unset afterwards keeps it.
    Arrays.fill(this.context.colors, 0xFFFF00FF);
    Arrays.fill(this.context.fallbackColors, 0xFFFF00FF);

    // Index layout: block id in the low 12 bits, metadata above
    this.context.colors[BlockIds.EMPTY | 0 << 12] = this.context.mixColor(this.context.computeColor(BlockIds.EMPTY, 0), 0xFFFFFFFF);

    for(int a = 0; a < 16; ++a) {
      // Index example: a=3 gives COLORED | 12288, which equals COLORED + 12288 while the id fits
      // in 12 bits. The 0xFF000000 mask forces full alpha.
      this.context.colors[BlockIds.COLORED | a << 12] = 0xFF000000 | this.context.computeColor(BlockIds.COLORED, a);
    }

    BlockFlags.setFlag(Block3.lookupByName(CrashMessages.messages[126]), 1);
    BlockFlags.setFlag(Block3.lookupByName(CrashMessages.messages[125]), 1);

    // These are cleared before loading, so entries from an earlier run do not linger.
    this.context.rawEntries.clear();
    this.context.overrides.clear();
    this.context.tintTable.clear();
    if(this.context.needsRebuild || this.context.forceRebuild) {

      try {
        // Default status; it is replaced from the file and restored if reading fails.
        this.context.loadStatus = Messages.strings[536];
        Properties properties = new Properties();

        ResourceLocation location = new ResourceLocation(StringTable5.strings[981], CrashMessages.messages[324]);
        try {
          // The finally block closes the stream even when load throws.
          InputStream stream = this.context.resources.resourceNode.open(location).openStream();
          if(stream != null) {
            try {
              properties.load(stream);
            } finally {
              stream.close();
            }

            // Properties.getProperty returns null if the key is absent, so the status can become
            // null here.
            this.context.loadStatus = properties.getProperty(CrashMessages.messages[325]);

          }

        } catch(IOException ex) {
          this.context.loadStatus = Messages.strings[536];
        }

        // Each entry is loaded on its own. NumberFormatException is a subclass of
        // IllegalArgumentException, so any argument error skips only that entry.
        for(ResourceLocation resource : this.context.findResources(StringTable5.strings[981], CrashMessages.messages[326], StringTable3.literals[438], true, false, true)) {
          try {
            this.context.loadEntry(resource);
          } catch(NumberFormatException ex) {
            // Skip entries that fail to parse
          } catch(IllegalArgumentException ex) {
            // Skip entries that fail to parse
          }
        }
        for (int a = 0; a < this.context.colors.length; a++) {
          // Both sentinel values are left unchanged.
          if (this.context.colors[a] == 0xFFFF01FF) continue;
          if (this.context.colors[a] == 0xFFFF00FF) continue;

          // Enforce a minimum alpha of 0x1B
          if (this.context.colors[a] >>> 24 < 0x1B) {
            // OR only adds bits, so the result is at least 0x1B; for example, alpha 0x05 becomes
            // 0x1F.
            this.context.colors[a] |= 0x1B000000;
          }
        }

      } catch (Exception e) {
        System.err.println(Strings.values[533] + e.getLocalizedMessage());
        e.printStackTrace();
      }
    }
    try {
      // Runs whether or not a rebuild happened; a failure is logged without a stack trace.
      PaletteContext.apply(this.context, this.context.biomeTint.tintSource);
    } catch (Exception e) {
      System.err.println(Strings.values[534] + e.getLocalizedMessage());
    }

    if (this.context.needsRebuild || this.context.forceRebuild) {

      // Cleared before the reapply below refills it.
      this.context.cacheEntries.clear();

      try {
        PaletteContext.apply(this.context);

        if (this.context.forceRebuild) {
          // Eleven fixed resources are each paired with a rule string built from block ids.
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[535]), Strings.values[3] + BlockIds.STONE + Strings.values[113] + BlockIds.STONE_VARIANT);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[536]), Strings.values[3] + BlockIds.STONE + Strings.values[113] + BlockIds.STONE_VARIANT);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[537]), Strings.values[3] + BlockIds.STONE + Strings.values[113] + BlockIds.STONE_VARIANT);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[538]), Strings.values[3] + BlockIds.DIRT + Strings.values[113] + BlockIds.EMPTY + Strings.values[539] + BlockIds.GRASS + Strings.values[540]);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[541]), Strings.values[3] + BlockIds.DIRT + Strings.values[113] + BlockIds.EMPTY + Strings.values[539] + BlockIds.GRASS + Strings.values[540]);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[542]), Strings.values[3] + BlockIds.LEAVES + Strings.values[543] + BlockIds.LEAVES_VARIANT);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[544]), Strings.values[3] + BlockIds.LEAVES + Strings.values[543] + BlockIds.LEAVES_VARIANT);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[545]), Strings.values[3] + BlockIds.LEAVES + Strings.values[546]);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[547]), Strings.values[3] + BlockIds.LEAVES + Strings.values[546]);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[548]), Strings.values[3] + BlockIds.LEAVES + Strings.values[549]);
          PaletteContext.apply(this.context, new ResourceLocation(Strings.values[550]), Strings.values[3] + BlockIds.LEAVES + Strings.values[549]);
        }

      } catch (Exception e) {
        System.err.println(Strings.values[551] + e.getLocalizedMessage());
        e.printStackTrace();
      }
    }
    // Runs last, after every caught failure above.
    this.context.ownedLevel.biomeTint().setActive(true);
  }
}
