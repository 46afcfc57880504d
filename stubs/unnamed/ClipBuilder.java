/*
 * Stand-in for androidx.core ContentInfoCompat's private BuilderCompat: the builder of the received-content payload
 * (ClientRequestDispatcher's commitContent copy of InputConnectionCompat).
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ClipBuilder {
    void setUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
