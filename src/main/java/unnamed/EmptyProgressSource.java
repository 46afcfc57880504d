package unnamed;

/**
 * Singleton progress source that reports nothing: no extras, an unspecified time from
 * ColorConstants, and NaN progress.
 */
public final class EmptyProgressSource implements ProgressSource {
    public static final EmptyProgressSource INSTANCE = new EmptyProgressSource();

    @Override
    public final ProgressExtras getExtras() {
        return null;
    }

    @Override
    public final long getTimeMillis() {
        int tmp = ColorConstants.MARKER;
        return ColorConstants.UNSPECIFIED;
    }

    /**
     * NaN is returned instead of a number in range.
     */
    @Override
    public final float getProgress() {
        return Float.NaN;
    }
}
