/*
 * Opens the URL's input stream as a privileged action, and both kind branches behave the same way.
 * The caller owns the returned stream and must close it.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedExceptionAction;

public final class UrlStreamAction implements PrivilegedExceptionAction {
   public final URL url;
   public final byte kind;

   public UrlStreamAction(URL url, byte kind) {
      super();
      this.kind = kind;
      this.url = url;
   }

   @Override
   public final Object run() throws IOException {
      switch (this.kind) {
      case 0:
         return this.url.openStream();
      default:
         return this.url.openStream();
      }
   }
}
