/*
 * Holds one status effect as an id, duration, amplifier and two flags, built directly, by copying,
 * or from a tagged compound in readEffect. The id indexes StatusEffect.ALL, which getName and
 * toString use to look up the effect's name, while equals compares all five public value fields.
 */
package unnamed;

public class EffectInstance
{

  /**
   * Chains through the longer constructors, so amplifier defaults to 0 and ambient to false.
   */
  public EffectInstance(int i, int j) {
    this(i, j, 0);
  }

  public EffectInstance(int i, int j, int k) {
    this(i, j, k, false);
  }

  public EffectInstance(int i, int j, int k, boolean ambient)
  {
    potionId = i;
    duration = j;
    amplifier = k;
    this.ambient = ambient;
  }

  public EffectInstance(EffectInstance effect)
  {
    potionId = effect.potionId;
    duration = effect.duration;
    amplifier = effect.amplifier;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof EffectInstance)) {
      return false;
    }
    EffectInstance other = (EffectInstance)obj;
    // showParticles and ambient take part, so two instances that differ only in a flag are
    // unequal.
    if ((potionId == other.potionId) && (amplifier == other.amplifier) && (duration == other.duration) && (showParticles == other.showParticles) && (ambient == other.ambient))
    {
      return true;
    }return false;
  }

  @Override
  public int hashCode()
  {
    // Hashing on potionId alone stays consistent with equals.
    return potionId;
  }

  @Override
  public String toString() {
    String[] S = StringTable2.strings;

    String name2 = getName();
    String s;
    // The shown level is amplifier + 1, so amplifier 1 prints 2; amplifier 0 takes the else branch
    // and leaves the level part out.
    if (getAmplifier() > 0)
      s = name2 + StringTable2.strings[18] + (getAmplifier() + 1) + StringTable2.strings[19] + getDuration();
    else {
      s = name2 + StringTable2.strings[19] + getDuration();
    }

    if (showParticles) {
      s = s + StringTable2.strings[20];
    }
    StatusEffect potion = StatusEffect.ALL[potionId];
    return s;
  }

  public final String getName() {
    StatusEffect effect = StatusEffect.ALL[potionId];

    // This throws NullPointerException if the slot for potionId is null.
    return effect.name;
  }

  public int getAmplifier() {
    return amplifier;
  }

  public int getDuration() {
    return duration;
  }

  public static EffectInstance readEffect(NBTTagCompound nbtTagCompound) {
    // The id is read as a signed byte, so values that come back negative fail the b0 >= 0 test
    // below.
    byte b0 = nbtTagCompound.getByte(StringTable2.strings[23]);

    // An id outside ALL, or one naming an empty slot, makes the method return null instead of an
    // instance.
    if ((b0 >= 0) && (b0 < StatusEffect.ALL.length) && (StatusEffect.ALL[b0] != null)) {
      byte b1 = nbtTagCompound.getByte(StringTable2.strings[24]);
      int i = nbtTagCompound.getInt(StringTable2.strings[25]);
      boolean flag = nbtTagCompound.getBoolean(StringTable2.strings[26]);

      return new EffectInstance(b0, i, b1, flag);
    }return null;
  }

  public int potionId;
  public int amplifier;
  public int duration;
  public boolean ambient;
  public boolean showParticles;
  private FuelGaugeWidget nameCache;
  private EnvironmentInfo listRef;
  private Object tableEntry;
  private FileNameUtil owner;
  private SocketConnection2 mapRef;
  private AppController tagCache;
  private EntryListTag cacheKey;
  public boolean hidden;
}
