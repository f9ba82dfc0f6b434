/*
 * Background thread that downloads the bytes at url through the display instance's proxy and hands
 * them to uploader. Any exception instead hands over null, so the uploader is called even on
 * failure.
 */
package unnamed;

public final class FileDownloadThread extends Thread
{
    @Override
    public final void run()
    {
        try
        {
            DisplayWindow minecraft = DisplayWindow.getInstance();
            byte data[] = StateRenderer.download(url, minecraft.proxy);
            uploader.upload(url, data);
        }
        catch(Exception e)
        {
            uploader.upload(url, (byte[])null);
        }
    }

    public FileDownloadThread(String s, Uploader s8ImageDownload)
    {
        uploader = null;
        url = null;
        url = s;
        uploader = s8ImageDownload;
    }

    private String url;
    private Uploader uploader;
}
