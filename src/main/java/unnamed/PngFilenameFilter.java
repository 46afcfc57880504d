/*
 * Accepts files whose names end with the suffix .png, matched case-sensitively. Every mode value
 * behaves the same.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PngFilenameFilter implements FilenameFilter {
    public final int mode;

    public PngFilenameFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (this.mode) {
            case 0:
                return name.endsWith(".png");
            default:
                return name.endsWith(".png");
        }
    }
}
