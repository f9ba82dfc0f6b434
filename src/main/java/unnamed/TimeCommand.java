/*
 * Server command at permission level 2 that changes the clock of every world in
 * MinecraftServer.getServer().dimensionWorlds. One subcommand word sets an absolute time from
 * either of two named values (1000 or 13000) or an integer. The other word adds an integer to each
 * world's value from worldInfo.getExpiry(). Any other input ends in a usage exception.
 */
package unnamed;

import com.jagrosh.discordipc.entities.User;

import java.util.List;

public final class TimeCommand extends AbstractArgumentParser
{
  private StateHolder stateHolder;

  private  SmallFireballEntity orb;

  private User user;

  @Override
  public final int getRequiredPermissionLevel() { return 2; }

  @Override
  public final String getCommandUsage() { return StringTable3.literals[ 969 ]; }

  /**
   * Offers the two subcommand words for the first argument, and the two named times only after the
   * absolute-setting word; other positions get null.
   */
  @Override
  public final List tabComplete( String[] args )
  {
    if ( args.length == 1 )
      return filterByPrefix( args, ClientStrings.stringTable[ 323 ], ClientStrings.stringTable[ 313 ] );
    else if ( args.length == 2 && args[0].equals( ClientStrings.stringTable[ 323 ] ) )
      return filterByPrefix( args, StringTable3.literals[ 970 ], StringTable3.literals[ 971 ] );
    else return null;
  }

  @Override
  public final String getCommandName() { return StringTable3.literals[ 729 ]; }

  @Override
  public final void execute( ICommandSender sender, String[] args )
  {
    // With fewer than two arguments or an unknown first word, control falls through to the usage
    // exception at the end.
    if ( args.length > 1 )
    {
      int value;

      if ( args[0].equals( ClientStrings.stringTable[ 323 ] ) )
      {
        if ( args[1].equals( StringTable3.literals[ 970 ] ) )
          value = 1000;
        else if ( args[1].equals( StringTable3.literals[ 971 ] ) )
          value = 13000;
        else
          value = parseInt( sender, args[1], 0 );

        int time = value;

        for ( int index = 0; index < MinecraftServer.getServer().dimensionWorlds.length; ++index )
          MinecraftServer.getServer().dimensionWorlds[ index ].setWorldTime2( (long)time );

        logCommand( sender, this, StringTable3.literals[ 972 ], new Object[]{ value } );
        return;
      }
      else if ( args[0].equals( ClientStrings.stringTable[ 313 ] ) )
      {
        int time = value = parseInt( sender, args[1], 0 );

        for ( int index = 0; index < MinecraftServer.getServer().dimensionWorlds.length; ++index )
        {
          IntegratedServerWorld entity       = MinecraftServer.getServer().dimensionWorlds[ index ];

          // Each world is offset from its own current value, so worlds whose values differ keep
          // the same gap.
          entity.setWorldTime2( entity.worldInfo.getExpiry() + (long)time );
        }

        logCommand( sender, this, StringTable3.literals[  973  ], new Object[]{ value } );
        return;
      }
    }

    throw new FormattedMessageException3( StringTable3.literals[ 969 ] );
  }
}
