/*
 * Stand-in for androidx.core ContentInfoCompat's private BuilderCompat31Impl (API 31+): the clip and source
 * given up front, built through the public ContentInfoCompat.Builder.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public final class ClipBuilder31 implements ClipBuilder {
    private final ContentInfoCompat.Builder builder;

    public ClipBuilder31(ClipData clip, int source) {
        this.builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
