/*
 * Stand-in for androidx.core ContentInfoCompat's private BuilderCompatImpl (before API 31): clip and source set as
 * fields, built through the public ContentInfoCompat.Builder.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class ClipBuilderLegacy implements ClipBuilder {
    public ClipData clip;
    /** The payload's source (ContentInfoCompat.SOURCE_*). */
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, flags).setLinkUri(linkUri).setExtras(extras).build();
    }
}
