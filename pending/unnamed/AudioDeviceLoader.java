/*
 * Loads an audio output class by name through reflection and hands out instances of it. getDevice
 * is synchronized; on its first call it builds one instance and opens it, then on every call it
 * returns a further, freshly built instance. createDevice does the loading and wraps any failure,
 * linkage errors included, in WrappedException.
 */
package unnamed;

public final class AudioDeviceLoader extends AudioDeviceFactory {
 private static String deviceClassName = "javazoom.jl.player.JavaSoundAudioDevice";
 private BuiltinCommandType config;
 private Message settings;
 /**
  * Set once the first device has been opened; read and written only inside the synchronized
  * getDevice.
  */
 private boolean initialized = false;

 @Override
 public final synchronized SampleStream getDevice() throws WrappedException {
    // On the first call a device is created and opened once
    if (!this.initialized) {
       SoundOutput2 device = this.createDevice();
       device.open();
       this.initialized = true;
    }

    try {
       // The returned instance is new, not the one opened above; a WrappedException from
       // createDevice is caught here and wrapped again with another message.
       return this.createDevice();
    } catch (Exception e) {
       throw new WrappedException(StringConstants2.constantStrings[561] + e);
    } catch (LinkageError e) {
       throw new WrappedException(StringConstants2.constantStrings[561] + e);
    }
 }

 private SoundOutput2 createDevice() throws WrappedException {
    ClassLoader classLoader = this.getClass().getClassLoader();

    try {
       String className = StringConstants2.constantStrings[562];
       ClassLoader loader = classLoader;
       Class deviceClass;
       // A null loader means this class came from the bootstrap loader, so Class.forName resolves
       // the name instead.
       if (classLoader == null) {
          deviceClass = Class.forName(className);
       } else {
          deviceClass = loader.loadClass(className);
       }

       // newInstance needs an accessible no-argument constructor; a class that implements neither
       // interface fails at a cast and is wrapped below.
       Object instance = deviceClass.newInstance();
       SampleStream stream = (SampleStream)instance;
       return (SoundOutput2)stream;
    } catch (Exception e) {
       throw new WrappedException(StringConstants2.constantStrings[563], e);
    } catch (LinkageError e) {
       throw new WrappedException(StringConstants2.constantStrings[563], e);
    }
 }
}
