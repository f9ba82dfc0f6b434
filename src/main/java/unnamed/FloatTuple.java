/*
 * Holds a pair of float scales with value equality and hashing over just those two floats; the
 * texture and panel fields take no part in toString, equals or hashCode.
 */
package unnamed;

public final class FloatTuple
{
  private float scaleX;
  private TextureManager2 spec;
  private SettingsPanel4 anchor;
  private float scaleY;
  
  @Override
  public final String toString()
  {
    return LiteralStrings.strings[903] + this.scaleX + StringTable2.strings[56] + this.scaleY + StringTable2.strings[689];
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof FloatTuple)) {
      return false;
    }
    FloatTuple rhs = (FloatTuple)obj;
    
    // Compares raw bit patterns, so NaN equals NaN while 0.0f and -0.0f differ, which keeps equals
    // consistent with hashCode.
    return (Float.floatToIntBits(this.scaleX) == Float.floatToIntBits(rhs.scaleX)) && (Float.floatToIntBits(this.scaleY) == Float.floatToIntBits(rhs.scaleY));
  }
  
  @Override
  public final int hashCode()
  {
    int result = 7;
    
    result = 31 * result + Float.floatToIntBits(this.scaleX);
    
    result = 31 * result + Float.floatToIntBits(this.scaleY);
    
    return result;
  }
}
