/*
 * Accepts file names ending in ".png"; the test is case-sensitive, so "A.PNG" is rejected, both
 * mode branches test the same suffix, and dir is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PngFilter implements FilenameFilter {
    public final byte mode;

    public PngFilter(byte mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File dir, String name) {
        switch (mode) {
            case 0:
                return name.endsWith(".png");
            default:
                return name.endsWith(".png");
        }
    }
}
