/*
 * Downloads one URL to a file on whatever thread runs it, reporting progress to an optional
 * listener and handing the finished file to a callback. The connection goes through the given
 * proxy, with each header entry set as a request property. An existing file whose length equals
 * the reported content length goes straight to the callback. Otherwise the old file is deleted, or
 * its parent directories are made, and the body is copied in 4096-byte chunks under the maxBytes
 * cap. Any failure is printed and swallowed, so the callback runs only on success.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;

public final class FileDownloader implements Runnable
{
   private StatusSink listener;
   private String url;
   private File target;
   private Map headers;
   private FileVisitor callback;
   private int maxBytes;
   private Proxy proxy;
      
   public final void run()
   {
      InputStream in = null;
      DataOutputStream out = null;
      int readBytes;

      if (this.listener != null)
      {
         this.listener.setMessage(ClientStringTable.strings[443]);
         this.listener.setTitle(ClientStringTable.strings[444]);
      }

      try
      {
         byte[] ignore = new byte[4096];
         URL entry = new URL(this.url);

         URLConnection con = entry.openConnection(this.proxy);

         float element = 0.0F;
         float header = (float)this.headers.entrySet().size();
         for (Map.Entry percentage : (Set<Map.Entry>) this.headers.entrySet()) {
           con.setRequestProperty((String)percentage.getKey(), (String)percentage.getValue());

           if(this.listener != null) {
             element++;
             // Header progress is the share of entries set so far: with 4 headers, the second one
             // gives 2 / 4 * 100 = 50.
             this.listener.setLevel((int)(element / header * 100.0F));
           }

         }

         in = con.getInputStream();
         // getContentLength gives -1 when the length is unknown; then an existing file never
         // matches it, the early size-limit test is false and per-chunk progress is skipped.
         float i = con.getContentLength();
         int readBytes2 = con.getContentLength();
         if (this.listener != null)
         {
           // The size is shown in units of a million bytes, so 2,500,000 bytes is shown as 2.5.
           this.listener.setTitle(String.format(ClientStringTable.strings[445], new Object[] { Float.valueOf(i / 1000.0F / 1000.0F) }));
         }

        long diskBytes;
         if (this.target.exists())
         {
           if ((diskBytes = this.target.length()) == readBytes2)
           {
             this.callback.visit(this.target);
            if (this.listener != null) {
              this.listener.reset();
            }
             return;
           }
           HttpUtil.getLogger().warn(StringTable5.strings[200] + this.target + ClientStringTable.strings[446] + readBytes2 + ClientStringTable.strings[447] + diskBytes + LiteralStrings.strings[695]);

          
          this.target.delete();
         } else if (this.target.getParentFile() != null)
         {
           this.target.getParentFile().mkdirs();
         }

        out = new DataOutputStream(new FileOutputStream(this.target));
        if ((this.maxBytes > 0) && (i > this.maxBytes))
        {
          if (this.listener != null) {
            this.listener.reset();
          }
          throw new IOException(ClientStringTable.strings[448] + readBytes2 + ClientStringTable.strings[449] + this.maxBytes + StringTable2.strings[22]);
        }

        while ((readBytes = in.read(ignore)) >= 0)
        {
          element += readBytes;
          if (this.listener != null && i > 0)
          {
            this.listener.setLevel((int)(element / i * 100.0F));
          }
          // The limit is tested before the chunk is written, so the chunk that crosses it never
          // reaches the file; a maxBytes of zero or less turns the test off.
          if ((this.maxBytes > 0) && (element > this.maxBytes))
          {
            if (this.listener != null) {
              this.listener.reset();
            }
            throw new IOException(ClientStringTable.strings[450] + element + ClientStringTable.strings[451] + this.maxBytes + StringTable2.strings[22]);
          }

          out.write(ignore, 0, readBytes);
        }

        this.callback.visit(this.target);
        if (this.listener != null)
        {
          this.listener.reset();
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally {
        // Each stream is closed in its own try, so a failure while closing the input still lets
        // the output file be closed.
        try {
          if (in != null) {
            in.close();
          }
        } catch (IOException ignored) {
        }
        try {
          if (out != null) {
            out.close();
          }
        } catch (IOException ignored) {
        }
      }
    }

   public FileDownloader(StatusSink listener, String url, Proxy proxy, Map headers, File target, FileVisitor callback, int maxBytes) {
	  this.listener = listener;
	  this.url = url;
	  this.proxy = proxy;
	  this.headers = headers;
	  this.target = target;
	  this.callback = callback;
	  this.maxBytes = maxBytes;
   }   
}
