/*
 * Describes a font request: a URI, collection index, weight, italic flag, variation settings and
 * result code, all fixed at construction.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class SystemFontSpec {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final String variationSettings;
    public final int resultCode;

    public SystemFontSpec(String systemFontFamily, String variationSettings) {
        this.uri = new Uri.Builder().scheme("systemfont").authority(systemFontFamily).build();
        this.ttcIndex = 0;
        this.weight = 400;
        this.italic = false;
        this.variationSettings = variationSettings;
        this.resultCode = 0;
    }

    public SystemFontSpec(Uri uri, int ttcIndex, int weight, boolean italic, String variationSettings, int resultCode) {
        Objects.requireNonNull(uri);
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.variationSettings = variationSettings;
        this.resultCode = resultCode;
    }
}
