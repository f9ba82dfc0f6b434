package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * The sound device the radio test hands in: one mixer whose lines keep the bytes written to them.
 */
public final class RecordingMixerProvider extends MixerProvider {
    static final ByteArrayOutputStream written = new ByteArrayOutputStream();
    static final FloatControl gain = new FloatControl(FloatControl.Type.MASTER_GAIN, -80f, 6f, 0.1f, 0, 0f, "dB") {};
    private static final Mixer.Info INFO = new Mixer.Info("recording", "test", "records written bytes", "1") {};

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        SourceDataLine line = (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SourceDataLine.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "write":
                            synchronized (written) {
                                written.write((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
                            }
                            return args[2];
                        case "getControl":
                            return gain;
                        case "isControlSupported":
                        case "isOpen":
                            return true;
                        case "getMicrosecondPosition":
                            return 0L;
                        default:
                            return null;
                    }
                });
        return (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Mixer.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getMixerInfo":
                            return INFO;
                        case "isLineSupported":
                            return ((javax.sound.sampled.Line.Info) args[0]).getLineClass() == SourceDataLine.class;
                        case "getLine":
                            return line;
                        case "getMaxLines":
                            return -1;
                        case "getSourceLineInfo":
                        case "getTargetLineInfo":
                            return new javax.sound.sampled.Line.Info[0];
                        case "getControls":
                            return new javax.sound.sampled.Control[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
    }
}
