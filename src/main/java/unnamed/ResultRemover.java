/*
 * A result callback that removes key from LottieCompositionFactory.cache once a result arrives and
 * ignores the result itself. Both caseIndex branches do the same removal.
 */
package unnamed;

public final class ResultRemover implements ResultCallback4 {
    public final int caseIndex;
    public final String key;

    /**
     * The arguments come key first and case index second, the reverse of the field order.
     */
    public ResultRemover(String cacheKey, int caseIndex) {
        this.caseIndex = caseIndex;
        this.key = cacheKey;
    }

    @Override
    public final void onResult(Object result) {
        switch (caseIndex) {
            case 0:
                LottieCompositionFactory.cache.remove(key);
                break;
            default:
                LottieCompositionFactory.cache.remove(key);
                break;
        }
    }
}
