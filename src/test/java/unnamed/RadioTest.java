package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The radio (job 69): the station list read from the service's JSON, and a station's stream played
 * from the radio's play button through its player into the sound device.
 */
public class RadioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stationListGivesTheStations() throws Exception {
        String[] keys = StringTable3.literals;
        String json = "{\"" + keys[794] + "\":[{\"" + Strings.literals[184] + "\":\"One\",\"" + keys[795] + "\":\"Jazz\",\""
                + keys[796] + "\":\"logo.png\",\"" + keys[797] + "\":\"song.xml\",\"" + keys[798] + "\":\"stream.mp3\"}]}";
        File list = folder.newFile("stations.json");
        Files.write(list.toPath(), json.getBytes(StandardCharsets.UTF_8));
        String address = RemoteDataLoader.dataUrl;
        RemoteDataLoader.dataUrl = list.toURI().toString();
        try {
            List<ServerInfo> stations = RemoteDataLoader.fetchItems();
            assertEquals(1, stations.size());
            ServerInfo station = stations.get(0);
            assertEquals("One", station.name);
            assertEquals("Jazz", station.url);
            assertEquals("logo.png", station.version);
            assertEquals("stream.mp3", station.streamUrl);
        } finally {
            RemoteDataLoader.dataUrl = address;
        }
    }

    /** A press on the play button. */
    private static void play(ScrollableListPanel radio) {
        try {
            radio.handleMouseEvent(38.0F, 5.0F, 0, true);
        } catch (IllegalStateException e) {
            // The press then opens the station list, whose volume slider polls the mouse: that
            // needs a display.
        }
    }

    @Test
    public void streamPlaysIntoTheSoundDevice() throws Exception {
        // The game window's class reads a system property named by a table entry that did not come
        // with the code (README); the test gives that name a value.
        System.setProperty(Strings.stringTable[698], "test");
        // The client's settings are made once the game window has its renderer, options and fonts
        // (DisplayWindow.run); the test gives a window just those.
        DisplayWindow window = HeadlessGame.allocate(DisplayWindow.class);
        DisplayWindow.instance = window;
        window.gameSettings = new GameOptions(window, folder.getRoot());
        HeadlessGame.displayParts(window);
        ClientContext.getInstance().state.levelSlider.setValue(50, false);
        // The radio's play button, with a station picked that fails to open, then with one that
        // plays.
        ScrollableListPanel radio = new ScrollableListPanel();
        radio.setBounds(0.0F, 0.0F, 190.0F, 28.0F);
        BackgroundServerPinger stations = ClientContext.getInstance().serverPinger;
        stations.selectedServer = new ServerInfo("Gone", "", "", "", new File(folder.getRoot(), "gone.mp3").toURI().toString());
        play(radio);
        Thread.sleep(500L);
        assertTrue(!RemoteDataLoader.isLoaded());
        stations.selectedServer = new ServerInfo("Tone", "", "", "", getClass().getResource("radio-tone.mp3").toString());
        play(radio);
        try {
            long end = System.currentTimeMillis() + 10000;
            while (RecordingMixerProvider.written.size() < 2000 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(RemoteDataLoader.isLoaded());
            byte[] pcm;
            synchronized (RecordingMixerProvider.written) {
                pcm = RecordingMixerProvider.written.toByteArray();
            }
            assertTrue("decoded samples reach the line", pcm.length >= 2000);
            int loudest = 0;
            for (int i = 0; i + 1 < pcm.length; i += 2) {
                loudest = Math.max(loudest, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
            }
            assertTrue("the tone is heard, not silence", loudest > 2000);
            // The radio volume setting reaches the line as it opens (50% of -80..6 dB is -37 dB),
            assertEquals(-37f, RecordingMixerProvider.gain.getValue(), 0.5f);
            // and so does a change made while the stream plays.
            ClientContext.getInstance().state.levelSlider.setValue(100, false);
            assertEquals(6f, RecordingMixerProvider.gain.getValue(), 0.01f);
        } finally {
            RemoteDataLoader.reset();
        }
    }
}
