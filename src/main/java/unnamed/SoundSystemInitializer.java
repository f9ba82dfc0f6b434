package unnamed;

/**
 * Creates the sound system of a SoundManager, marks the manager as initialized,
 * sets the master volume and logs a message.
 */
public final class SoundSystemInitializer implements Runnable
{
    private SoundManager soundManager;

    public SoundSystemInitializer(SoundManager manager)
    {
        soundManager = manager;
    }

    @Override
    public final void run()
    {
        // Must be assigned before the volume is set below, which reads this field.
        soundManager.soundSystem = new SoundSystemExt(soundManager, null);
        // Marked as initialized before the master volume is set and the message is logged.
        SoundManager.setInitialized(soundManager, true);

        soundManager.soundSystem.setMasterVolume(
                SoundManager.getGameOptions(soundManager).getOptionLabel(
                        AttenuationModel.MASTER
                ));

        SoundManager.getLogger().info(SoundManager.getMarker(), StringTable5.strings[756]);
    }
}
