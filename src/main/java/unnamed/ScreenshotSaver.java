/*
 * Reads the current frame from OpenGL into reused static storage, then hands a private copy to a
 * new thread that crops it, saves it as an image in a screenshots folder under the game directory,
 * and may post a clickable chat message and copy the file to the system clipboard. Each extra step
 * is switched by a boolean setting read from ClientContext's screenshot module at the moment it is
 * needed. The sound, folder creation and GL read run on the calling thread; naming, encoding,
 * messaging and the clipboard copy run on the new thread.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class ScreenshotSaver {
    private MotionEntity clientState;
    private static int[] pixelValues;   // pixel array
    private static DateFormat dateFormat;
    /**
     * Direct buffer from LWJGL BufferUtils kept between captures; it and pixelValues are replaced
     * together, only when a larger frame arrives.
     */
    private static IntBuffer pixelBuffer;
    private static Logger LOGGER = LogManager.getLogger();

    /** Capture the current frame and save it as an image on a background thread. **/
    public static void captureScreenshot(final File gameDir, int displayWidth, int displayHeight, final RenderTarget buffer) {
        try {
            ClientContext clientCtx;
            Setting screenshotSetting;
            // The sound cue plays before anything is read, and only when the module's
            // screenshotSetting is true.
            if ((Boolean)(screenshotSetting = (clientCtx = ClientContext.getInstance()).modules.screenshotModule.screenshotSetting).value) {
                DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(UIComponents.zipStrings[996]), 1.0F));
            }

            // Create screenshot dir if not already exists.
            final File screenshotDir;
            if (!(screenshotDir = new File(gameDir, UIComponents.zipStrings[997])).exists()) {
                screenshotDir.mkdir();
            }

            // If rendering to FBO, use FBO dimensions instead of display dimensions.
            if (GLState.isSupported()) {
                // The texture can be larger than the visible area, so these texture sizes drive
                // the read, while the visible buffer.width and buffer.height are used later to
                // crop.
                displayWidth = buffer.textureWidth;
                displayHeight = buffer.textureHeight;
            }

            // Nab screenshot buffer data.
            final int width = displayWidth;
            final int height = displayHeight;
            final int pixelNum = displayWidth * displayHeight;
            // Reallocates only when the frame needs more ints than the buffer holds, e.g. 1920 by
            // 1080 needs 2,073,600; a smaller frame reuses the larger buffer and array.
            if (pixelBuffer == null || pixelBuffer.capacity() < pixelNum) {
                pixelBuffer = BufferUtils.createIntBuffer(pixelNum);
                pixelValues = new int[pixelNum];
            }
            GL11.glPixelStorei(3333, 1);
            GL11.glPixelStorei(3317, 1);
            pixelBuffer.clear();

            // If rendering to FBO, read the FBO texture. Otherwise, read the display buffer.
            if (GLState.isSupported()) {
                GL11.glBindTexture(3553, buffer.textureId);
                GL11.glGetTexImage(3553, 0, '\u80e1', '\u8367', pixelBuffer);
            } else {
                GL11.glReadPixels(0, 0, displayWidth, displayHeight, '\u80e1', '\u8367', (IntBuffer) pixelBuffer);
            }
            pixelBuffer.get(pixelValues);
            // The static array is refilled by the next capture, so the thread gets its own copy;
            // this local shadows the field inside the lambda.
            final int[] pixelValues = ScreenshotSaver.pixelValues.clone();

            // Encode and write the file on a separate thread.
            new Thread(() -> {
                TextureUtils.flipVertical(pixelValues, width, height);
                // If rendering to FBO, copy only the visible area of the texture. Otherwise, copy the whole buffer.
                BufferedImage sshot;
                if (GLState.isSupported()) {
                    sshot = new BufferedImage(buffer.width, buffer.height, 1);
                    int screenshotY;
                    // Copies the visible rectangle from the last rows of the array: with
                    // textureHeight 1024 and height 720, rows 304 to 1023 become image rows 0 to
                    // 719, each row starting at offset y times textureWidth.
                    for (int y = screenshotY = buffer.textureHeight - buffer.height; y < buffer.textureHeight; ++y) {
                        for (int x = 0; x < buffer.width; ++x) {
                            sshot.setRGB(x, y - screenshotY, pixelValues[y * buffer.textureWidth + x]);
                        }
                    }
                } else {
                    sshot = new BufferedImage(width, height, 1);
                    sshot.setRGB(0, 0, width, height, pixelValues, 0, width);
                }

                // Save screenshot to file.
                File sshotFile = nextAvailableFile(screenshotDir);
                try {
                    ImageIO.write(sshot, UIComponents.zipStrings[1001], sshotFile);

                    // Build the chat message parts.
                    ClientContext context;
                    PlainTextNode pathResource;
                    Setting channelSetting;
                    (pathResource = new PlainTextNode(TextUtil.prefixOne + UIComponents.zipStrings[3] + TextUtil.bottom + ((((Boolean)(channelSetting = (context = ClientContext.getInstance()).modules.screenshotModule.channelSetting).value).booleanValue()) ? (UIComponents.zipStrings[1005]) : (UIComponents.zipStrings[1006])))).getStyle().setClickEvent(new ResourceKey(ClickAction.OPEN_FILE, sshotFile.getCanonicalPath()));
                    pathResource.getStyle().setHoverEvent(new BlockPosKey(HoverAction.SHOW_TEXT, new PlainTextNode(sshotFile.getName())));

                    PlainTextNode nameResource;
                    Setting channelSetting2;
                    (nameResource = new PlainTextNode(TextUtil.prefixTwo + UIComponents.zipStrings[3] + TextUtil.bottom + ((((Boolean)(channelSetting2 = (context = ClientContext.getInstance()).modules.screenshotModule.channelSetting).value).booleanValue()) ? (UIComponents.zipStrings[1007]) : (UIComponents.zipStrings[1008])))).getStyle().setClickEvent(new ResourceKey(ClickAction.UPLOAD_SCREENSHOT, sshotFile.getName()));
                    nameResource.getStyle().setHoverEvent(new BlockPosKey(HoverAction.SHOW_TEXT, new PlainTextNode(UIComponents.zipStrings[1009])));

                    PlainTextNode dirResource;
                    Setting channelSetting3;
                    (dirResource = new PlainTextNode(TextUtil.prefixThree + UIComponents.zipStrings[3] + TextUtil.bottom + ((((Boolean)(channelSetting3 = (context = ClientContext.getInstance()).modules.screenshotModule.channelSetting).value).booleanValue()) ? (UIComponents.zipStrings[1010]) : (UIComponents.zipStrings[1011])))).getStyle().setClickEvent(new ResourceKey(ClickAction.COPY_SCREENSHOT, sshotFile.getName()));
                    dirResource.getStyle().setHoverEvent(new BlockPosKey(HoverAction.SHOW_TEXT, new PlainTextNode(UIComponents.zipStrings[1012] + TextUtil.prefixThree + UIComponents.zipStrings[1013])));

                    PlainTextNode rootNode;
                    Setting bindingSetting;
                    (rootNode = new PlainTextNode(UIComponents.zipStrings[1014] + ((((Boolean)(bindingSetting = (context = ClientContext.getInstance()).modules.screenshotModule.bindingSetting).value).booleanValue()) ? UIComponents.zipStrings[1015] : UIComponents.zipStrings[113]) + UIComponents.zipStrings[1016])).getStyle().setBold(true);

                    Setting flagSetting;
                    // flagSetting, fullSetting and chatSetting each decide independently whether
                    // their part is appended, always in the order open, upload, copy.
                    if ((Boolean)(flagSetting = (context = ClientContext.getInstance()).modules.screenshotModule.flagSetting).value) {
                        rootNode.concat(pathResource);
                    }

                    Setting fullSetting;
                    if ((Boolean)(fullSetting = (context = ClientContext.getInstance()).modules.screenshotModule.fullSetting).value) {
                        rootNode.concat(nameResource);
                    }

                    Setting chatSetting;
                    if ((Boolean)(chatSetting = (context = ClientContext.getInstance()).modules.screenshotModule.chatSetting).value) {
                        rootNode.concat(dirResource);
                    }

                    // copyToClipboard resolves this name against DisplayWindow's game directory, not
                    // against gameDir.
                    Setting bindSetting;
                    if ((Boolean)(bindSetting = (context = ClientContext.getInstance()).modules.screenshotModule.bindingSetting).value) {
                        copyToClipboard(sshotFile.getName());
                    }

                    Setting nameSetting;
                    // The message is built even when nameSetting is false; it is only printed when
                    // true.
                    if ((Boolean)(nameSetting = (context = ClientContext.getInstance()).modules.screenshotModule.nameSetting).value) {
                        InGameHud hud;
                        (hud = DisplayWindow.getInstance().dispatcher).chatGui.printMessage(rootNode);
                    }
                } catch (IOException ex) {
                    // Failures while writing the image or resolving its canonical path end here,
                    // on the background thread, so no chat message or clipboard copy follows.
                    LOGGER.warn(UIComponents.zipStrings[998]);
                }
            }).start();
        } catch (Exception ex2) {
            // Covers only the work done before the thread starts, such as the sound, the directory
            // and the GL read; exceptions thrown inside the thread are not seen here.
            LOGGER.warn(UIComponents.zipStrings[998], ex2);
        }
    }

    /**
     * Synchronized on the class, so concurrent save threads never use the shared SimpleDateFormat
     * at the same time; this is the only place dateFormat is used.
     */
    private static synchronized File nextAvailableFile(final File directory) {
        int i = 1;
        final String filename = dateFormat.format(new Date());

        File candidate;
        // With i equal to 1 the timestamp is followed by entry 3, after that by entry 670 plus the
        // counter, then the extension entry 557; e.g. if the first two names exist the third try
        // uses counter 3.
        while ((candidate = new File(directory, filename + ((i == 1) ? UIComponents.zipStrings[3] : (UIComponents.zipStrings[670] + i)) + UIComponents.zipStrings[557])).exists()) {
            ++i;
        }

        return candidate;
    }

    public static void copyToClipboard(String copied) {
        File file = new File(DisplayWindow.getInstance().gameDir + File.separator + UIComponents.zipStrings[997] + File.separator + copied);
        ArrayList<File> files;
        (files = new ArrayList<>()).add(file);

        ClientContext clientCtx;
        (clientCtx = ClientContext.getInstance()).modules.notificationManager.addNotification(UIComponents.zipStrings[999],
                UIComponents.zipStrings[1000],
                2000L);
        FileListTransferable transfer;
        // The second argument is the clipboard owner; its lambda runs when another program takes
        // over the clipboard and just prints a line.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transfer = new FileListTransferable(files), (clipboard, transferable) -> System.out.println(UIComponents.zipStrings[1004]));
    }

    static {
        dateFormat = new SimpleDateFormat(UIComponents.zipStrings[1017]);
    }
}
