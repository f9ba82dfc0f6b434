package unnamed;

/**
 * The server's command registry: it holds every command the server answers, and it is the sink
 * that tells a command's sender what the command did and tells the operators online who did it.
 */
public class ServerCommands extends CommandRegistry implements LogSink {

    public ServerCommands() {
        this.register(new TimeCommand());
        this.register(new WeatherCommand());
        this.register(new ServerCommand());
        this.register(new GameRuleCommand());
        this.register(new ExecuteCommand());
        this.register(new TargetCommand());
        this.register(new ItemClearCommand());
        this.register(new IntegerSettingCommand());
        this.register(new SpawnEntityCommand());
        this.register(new RandomizedPlaceholder());
        this.register(new SetBlockCommand());
        this.register(new SetBlockCommand2());
        this.register(new ToggleCommand());
        this.register(new SpawnParticleCommand());
        this.register(new SetSpawnPointCommand());
        this.register(new PositionCommand());
        this.register(new BroadcastMessageCommand());
        this.register(new PointRelaxer());
        this.register(new StatCommand());
        this.register(new ArgCommand());
        this.register(new MountPlayerCommand());
        this.register(new HelpCommand());
        this.register(new ScoreboardCommand());
        this.register(new ArgumentCommand());
        this.register(new BanPlayerCommand());
        this.register(new RegexCommand());
        this.register(new UnbanPlayerCommand());
        this.register(new PatternCommand());
        this.register(new BanListCommand());
        this.register(new RemoveOperatorCommand());
        this.register(new WhitelistCommand());
        this.register(new ListCommand());
        this.register(new SaveAllCommand());
        this.register(new SaveOnCommand());
        this.register(new SaveOffCommand());
        this.register(new ReloadCommand());
        this.register(new SetIdleTimeoutCommand());
        this.register(new ItemDescriptor());
        this.register(new ProfileCommand());
        this.register(new ChatCommand());
        AbstractArgumentParser.setLogger(this);
    }

    /**
     * The sender gets the message itself; every other operator online gets it grey and slanted,
     * with the sender's name before it.
     */
    @Override
    public void log(ICommandSender sender, Command2 command, int flags, String message, Object... args) {
        PlayerList players = MinecraftServer.getServer().anchor;
        FormattedText notice = new FormattedText(StringTable4.constants[896], sender.getChannelName(), new FormattedText(message, args));
        notice.getStyle().setColor(Action2.GRAY);
        notice.getStyle().setItalic(Boolean.TRUE);
        for (Object element : players.players) {
            ServerPlayer player = (ServerPlayer) element;
            if (player != sender && players.isOp(player.gameProfile)) {
                player.registerListener(notice);
            }
        }
        sender.registerListener(new FormattedText(message, args));
    }
}
