/*
 * Stand-in for androidx.appsearch's AppSearchResult as the copy of AppSearchBatchResult.Builder in
 * SettingsEditor reads it: the result code (0 = success) and the value of a success.
 */
package unnamed;

public class SearchResult {
    public final int resultCode;
    public final Object value;

    public SearchResult(int resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }

    @Override
    public String toString() {
        return "SearchResult{resultCode=" + resultCode + ", value=" + value + "}";
    }
}
