package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.GL11;

/**
 * The radio (job 69): the station list read from the service's JSON, a station's stream played
 * from the radio's play button through its player into the sound device, and the card opened to
 * pick a station.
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
            List<RadioStation> stations = RemoteDataLoader.fetchItems();
            assertEquals(1, stations.size());
            RadioStation station = stations.get(0);
            assertEquals("One", station.name);
            assertEquals("Jazz", station.genre);
            assertEquals("logo.png", station.logoUrl);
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
        stations.selectedServer = new RadioStation("Gone", "", "", "", new File(folder.getRoot(), "gone.mp3").toURI().toString());
        play(radio);
        Thread.sleep(500L);
        assertTrue(!RemoteDataLoader.isLoaded());
        stations.selectedServer = new RadioStation("Tone", "", "", "", getClass().getResource("radio-tone.mp3").toString());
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

    /**
     * The click menu's radio card opened under the pointer, on the virtual display: drawn open it
     * leaves GL's matrix stack as it found it; past its unfold, a station picked from its list
     * shows the song its now-playing document names, and the mode label switches the card's pin to
     * the HUD.
     */
    @Test
    public void aStationPickedOnTheOpenCardShowsItsSongAndTheLabelPinsTheCard() throws Exception {
        HeadlessGame.natives();
        HeadlessGame.glWindow();
        System.setProperty("serviceAddress", "ws://127.0.0.1:9");
        DisplayWindow window = HeadlessGame.allocate(DisplayWindow.class);
        DisplayWindow.instance = window;
        window.gameDir = folder.getRoot();
        window.gameSettings = new GameOptions(window, folder.getRoot());
        HeadlessGame.displayParts(window);
        window.renderer2 = new TextureManager2(new ResourceIndex(new GsonConfigReader()));
        window.soundHandler = new SoundResourceLoader(null, window.gameSettings);
        // The station list and the station's now-playing document, on this machine; the station has
        // no logo (the hidden empty string, as the card compares it) and none is picked yet (the
        // other tests share the client).
        ClientContext context = ClientContext.getInstance();
        context.serverPinger.selectedServer = null;
        String[] keys = StringTable3.literals;
        String[] songKeys = ClientStrings.stringTable;
        File song = folder.newFile("song.json");
        Files.write(song.toPath(), ("{\"" + songKeys[990] + "\":[{\"" + songKeys[991] + "\":\"Blue\",\"" + songKeys[992] + "\":\"Ann\"}]}").getBytes(StandardCharsets.UTF_8));
        File list = folder.newFile("stations.json");
        Files.write(list.toPath(), ("{\"" + keys[794] + "\":[{\"" + Strings.literals[184] + "\":\"One\",\"" + keys[795] + "\":\"Jazz\",\""
                + keys[796] + "\":\"" + StringTable2.strings[3] + "\",\"" + keys[797] + "\":\"" + song.toURI() + "\",\"" + keys[798] + "\":\"" + new File(folder.getRoot(), "gone.mp3").toURI() + "\"}]}").getBytes(StandardCharsets.UTF_8));
        RemoteDataLoader.dataUrl = list.toURI().toString();
        context.start();
        ClickGuiScreen gui = ClickGuiScreen.getInstance();
        window.displayScreen(gui);
        ScrollableListPanel radio = (ScrollableListPanel) HeadlessGame.get(ClickGuiScreen.class, gui, "resetButton");
        // The list's search holds the hidden empty string as its filter compares it: every station
        // is listed.
        ((TextField3) HeadlessGame.get(ScrollableListPanel.class, radio, "header")).text = StringTable2.strings[3];
        radio.setBounds(radio.x, radio.y, radio.width, radio.height);
        float x = radio.x;
        float y = radio.y;
        // The pointer on the card, beside it and on it again: it unfolds, folds and unfolds, the
        // second time with what its first frames load already loaded.
        frames(radio, x + 100.0F, y + 10.0F);
        frames(radio, x - 10.0F, y + 10.0F);
        frames(radio, x + 100.0F, y + 10.0F);
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        RadioStation station = context.serverPinger.servers.get(0);
        try {
            gui.mouseClickedScaled(x + 100.0F, y + 59.0F, 0);
            for (int i = 0; i < 400 && !"Blue".equals(station.title); ++i) {
                Thread.sleep(25);
            }
            assertEquals("Blue", station.title);
            assertEquals("Ann", station.description);
            boolean pinned = (Boolean) context.state.extraToggle.value;
            gui.mouseClickedScaled(x + 175.0F, y + 42.0F, 0);
            assertEquals(!pinned, context.state.extraToggle.value);
        } finally {
            RemoteDataLoader.reset();
        }
    }

    /**
     * Frames with the pointer at the point until the card's unfold or fold, which the pointer
     * starts, has run, for at most a minute.
     */
    private static void frames(ScrollableListPanel radio, float mouseX, float mouseY) {
        EasedTimer unfold = (EasedTimer) HeadlessGame.get(ScrollableListPanel.class, radio, "hoverTimer");
        long deadline = System.currentTimeMillis() + 60000L;
        do {
            radio.onHover(mouseX, mouseY, true);
        } while (unfold.isActive() && System.currentTimeMillis() < deadline);
        assertFalse(unfold.isActive());
    }
}
