/*
 * The file kind of a network-loaded Lottie animation (lottie's network FileExtension): the cache file name's
 * extension (ModeDispatcher.cacheFileName) and the parser ResolvedFlags.loadAnimation picks.
 */
package unnamed;

public enum AnimationFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    AnimationFormat(String extension) {
        this.extension = extension;
    }

    /** The extension of the file written while downloading. */
    public String tempExtension() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
