/*
 * Reads a Properties set into one sky and weather profile. The constructor turns four clock times
 * into day ticks and parses the day-cycle flag, brightness, sun direction, tints, tick rate,
 * accepted weather tokens, biomes, fog and ambient light; bad text logs a warning and falls back
 * to a default. The static helpers normalizeTime and isInRange work on the same 24000-tick day
 * that parseTime produces, so ticks can be compared against these times, including windows that
 * wrap past the day's end. drawTile separately emits one textured square cut from a 3 by 2 atlas.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public final class EnvironmentSettings
{
  private static float[] defaultVector = new float[]{ 1.0F, 0.0F, 0.0F };
  private static String clearKeyword = "clear";
  private static String rainKeyword  = "rain";
  private static String thunderKeyword = "thunder";
  public  String weatherName = null;
  /**
   * -1 marks a time that was absent or rejected by parseTime; accepted times lie between 0 and
   * 23983.
   */
  public int midnightTime    = -1;
  public int sunriseTime     = -1;
  public int  sunsetTime     = -1;
  public int noonTime    = -1;
  public  Biome[ ] particles        ;
  public  ItemSet skyTint          ;
  public  ItemSet    fogColor          ;
  public  float   ambientLight      = 1.0F;
  public  boolean      thunderEnabled    = true;
  public  boolean customEnabled    ;
  public  boolean    rainEnabled       ;
  public  boolean dayCycleEnabled   ;
  public int  weatherCount      = 1;
  public float skyBrightness    = 1.0F;
  /**
   * Starts as the shared default array; the constructor replaces it with parseVector's result,
   * which is either that same default or a new remapped array.
   */
  public  float    sunVector[]       = defaultVector;
  public  int           blockColorIndex = -1;
  public  SmoothedValue          precipitationTable;
  public int     tickRate        = 8;
  public  AbstractWorld                world           = null;
  private Object        context    ;

  /**
   * Turns hour and minute text into a tick where hour 6, minute 0 is tick 0 and each hour is 1000
   * ticks. The text must split into exactly two parts, with the hour in 0 to 23 and the minute in
   * 0 to 59, and parseIntOrDefault's -1 fails the range check. Null gives -1 silently, while a
   * malformed value logs a warning and also gives -1.
   */
  private static int parseTime( String time )
  {
    if ( time == null )
      return -1;

    String[] array;

    if ( (array = Config.split( time, Strings.values[ 653 ] ) ).length != 2 )
    {
      Config.logWarning( LiteralStrings.strings[ 461 ] + time );
      return -1;
    }

    String strHour = array[ 0 ];
    String strMin  = array[ 1 ];

    int hour = Config.parseIntOrDefault( strHour, -1 );
    int min  = Config.parseIntOrDefault( strMin , -1 );

    if ( hour < 0 || hour > 23 || min < 0 || min > 59 )
    {
      Config.logWarning( LiteralStrings.strings[ 461 ] + time );
      return -1;
    }

    // The six-hour shift wraps early hours to the end of the day: hour 3 becomes 21.
    hour -= 6;

    if ( hour < 0 )
      hour += 24;

    // Minutes add a truncated fraction of 1000: hour 18, minute 30 gives 12 * 1000 + 500 = 12500,
    // and minute 59 adds 983.
    return hour * 1000 + (int)( min / 60.0D * 1000.0D );
  }

  /**
   * Needs three components, each in [-1, 1], and returns them rotated to (z, y, -x); for example
   * 0.5, 1, 0 gives {0, 1, -0.5}. Any failure logs a warning and returns defVec itself, which is
   * not rotated.
   */
  private static float[] parseVector( String vecStr, float[] defVec )
  {
    if ( vecStr == null )
      return defVec;

    String[] array;

    if ( ( array = Config.split( vecStr, Strings.values[ 113 ] ) ).length != 3 )
    {
      Config.logWarning( LiteralStrings.strings[ 464 ] + vecStr );
      return defVec;
    }

    float[] retVal = new float[3];

    for ( int index = 0; index < array.length; ++index )
    {
      retVal[ index ] = Config.parseFloatOrDefault( array[ index ], Float.MIN_VALUE );

      if ( retVal[ index ] == Float.MIN_VALUE )
      {
        Config.logWarning( LiteralStrings.strings[ 464 ] + vecStr );
        return defVec;
      }

      if ( retVal[ index ] < -1.0F || retVal[ index ] > 1.0F )
      {
        Config.logWarning( LiteralStrings.strings[ 465 ] + vecStr );
        return defVec;
      }
    }

    float x = retVal[ 0 ];
    float y = retVal[ 1 ];
    float z = retVal[ 2 ];

    // Rejects a near-zero vector, such as all three components 0, which has no direction to use.
    float val = x * x + y * y + z * z;

    if ( val < 1.0E-5F )
    {
      Config.logWarning( LiteralStrings.strings[ 465 ] + vecStr );
      return defVec;
    }

    return new float[]{ z, y, -x };
  }

  /**
   * weather fills weatherName only when its property is absent. Fields are parsed in sequence, and
   * only the three weather flags share one intermediate result.
   */
  public EnvironmentSettings( Properties settings, String weather )
  {
    ListParser listener = new ListParser( LiteralStrings.strings[ 444 ] );

    weatherName = settings.getProperty( LiteralStrings.strings[ 445 ], weather );
    sunriseTime = parseTime( settings.getProperty( LiteralStrings.strings[ 446 ] ) );
    noonTime    = parseTime( settings.getProperty( LiteralStrings.strings[ 447 ] ) );
    sunsetTime  = parseTime( settings.getProperty( LiteralStrings.strings[ 448 ] ) );
    midnightTime= parseTime( settings.getProperty( LiteralStrings.strings[ 449 ] ) );
    weatherCount= OptionParser.parseOption( settings.getProperty( LiteralStrings.strings[ 450 ] ) );
    boolean dayCycle              = true;
    String sDayCycle              = settings.getProperty( LiteralStrings.strings[ 451 ] );

    // A missing value means enabled. Otherwise the value is lowercased and matched against two
    // words, and any other value logs a warning and also means enabled.
    if ( sDayCycle == null )
      dayCycle = true;
    else if ( sDayCycle.toLowerCase().equals( ClientStrings.stringTable[ 355 ] ) )
      dayCycle = true;
    else if ( sDayCycle.toLowerCase().equals( ClientStrings.stringTable[ 356 ] ) )
      dayCycle = false;
    else
    {
      Config.logWarning( LiteralStrings.strings[ 462 ] + sDayCycle );
      dayCycle = true;
    }

    dayCycleEnabled = dayCycle;
    skyBrightness   = parseFloat( settings.getProperty( LiteralStrings.strings[ 452 ] ), 1.0F );
    sunVector       = parseVector( settings.getProperty( LiteralStrings.strings[ 453 ] ), defaultVector );
    skyTint         = listener.parseItemSet( settings.getProperty( LiteralStrings.strings[ 454 ] ) );
    tickRate        = listener.parseIntValue( settings.getProperty( LiteralStrings.strings[ 455 ] ), 8 );

    // When the property is absent, its default is the token that sets thunderEnabled, so by
    // default thunderEnabled is true and rainEnabled and customEnabled are false.
    List<String> weatherList = parseWeatherList( settings.getProperty( StringTable3.literals[ 16 ], ClientStrings.stringTable[ 481 ] ) );

    thunderEnabled    = weatherList.contains( ClientStrings.stringTable[ 481   ] );
    rainEnabled       = weatherList.contains( LiteralStrings.strings[ 456 ] );
    this.customEnabled= weatherList.contains( ClientStrings.stringTable[ 824 ] );
    this.particles    = listener.parseBiomes( settings.getProperty( LiteralStrings.strings[ 457 ] ) );
    this.fogColor     = listener.parseItemSet( settings.getProperty( LiteralStrings.strings[ 458 ] ) );
    this.ambientLight = parseFloat( settings.getProperty( LiteralStrings.strings[ 459 ] ), 1.0F );
  }

  /**
   * Null and unparsable text both return 1.0F, the latter after a warning; parseFloatOrDefault
   * signals failure by returning Float.MIN_VALUE.
   */
  private static float parseFloat( String val, float defVal )
  {
    if ( val == null )
      return 1.0F;

    float parsed;

    if ( ( parsed = Config.parseFloatOrDefault( val, Float.MIN_VALUE ) ) == Float.MIN_VALUE )
    {
      Config.logWarning( LiteralStrings.strings[ 463 ] + val );
      return 1.0F;
    }

    return parsed;
  }

  /**
   * Splits on the same separator as parseVector and keeps, in input order, each token that is one
   * of the three accepted words, logging any other. A repeated token is kept each time, which
   * leaves the constructor's contains checks unchanged.
   */
  private static List<String> parseWeatherList( String str )
  {
    List<String> list = Arrays.asList( new String[]{ ClientStrings.stringTable[ 481 ], LiteralStrings.strings[ 456 ], ClientStrings.stringTable[ 824 ] } );
    ArrayList<String> retList = new ArrayList<>();
    String[] array            = Config.split( str, Strings.values[ 113 ] );

    for ( int index = 0; index < array.length; ++index )
    {
      String val = array[ index ];

      if ( !list.contains( val ) )
        Config.logWarning( LiteralStrings.strings[ 460 ] + val );
      else
        retList.add( val );
    }

    return retList;
  }

  /**
   * Wraps any tick into 0 to 23999 by repeated steps of 24000: -500 gives 23500, and 50000 gives
   * 2000.
   */
  public static int normalizeTime( int time )
  {
    while ( time >= 24000 )
      time -= 24000;

    while ( time < 0 )
      time += 24000;

    return time;
  }

  /**
   * Both ends are inclusive. When min > max the window wraps past the day's end: with min 22000
   * and max 2000, times 23000 and 1000 are inside, while 10000 is outside because it is below min
   * and above max.
   */
  public static boolean isInRange( int time, int min, int max )
  {
    if ( min <= max )
    {
      if ( time >= min && time <= max )
        return true;

      return false;
    }

    if ( time < min && time > max )
      return false;

    return true;
  }

  /**
   * Draws a 140-wide quad on the plane y = -70. Its texture is one cell of a 3-column, 2-row
   * atlas. CreatureType 4 gives u = 1/3, v = 0.5. Tiles from 6 up fall past v = 1.
   */
  public static void drawTile( QuadBatch tess, int tile )
  {
    double scale    = 3.0D;
    double x        = (double)tile % scale / scale;
    // row index uses integer division
    double y        = (double)( tile / 3 ) / 2.0D;
    QuadBatch alias = tess;

    tess.begin( 7 );
    tess.addVertexWithTexture( -70.0D, -70.0D, -70.0D, x, y );
    tess.addVertexWithTexture( -70.0D, -70.0D, 70.0D, x, y + 0.5D );
    // The u span of one third and the v span of 0.5 equal one atlas cell, matching the column and
    // row origins computed above.
    tess.addVertexWithTexture( 70.0D, -70.0D, 70.0D, x + 0.3333333333333333D, y + 0.5D );
    tess.addVertexWithTexture( 70.0D, -70.0D, -70.0D, x + 0.3333333333333333D, y );

    tess.finish();
  }

  /**
   * Joins weatherName with the sunrise, noon, sunset and midnight ticks, showing -1 for any time
   * not set.
   */
  public final String toString() { return Strings.values[ 3 ] + weatherName + Strings.values[ 56 ] + sunriseTime + Strings.values[ 710 ] + noonTime + Strings.values[ 113 ] + sunsetTime + Strings.values[ 710 ] + midnightTime; }
}
