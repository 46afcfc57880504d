/*
 * Builder contract for a WorkInput: callers set the URI, flags and extras, then call build.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface RequestBuilder{
   public abstract WorkInput build();
   public abstract void setExtras(Bundle b);
   public abstract void setFlags(int i);
   public abstract void setUri(Uri u);
}
