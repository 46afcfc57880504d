/*
 * Static helper that returns the results joined to an AppSearch SearchResult, exactly as the
 * platform call gives them.
 */
package unnamed;

import android.app.appsearch.SearchResult;

import java.util.List;

public abstract class SearchResultUtils {
    public static List<SearchResult> getJoinedResults(SearchResult result) {
        return result.getJoinedResults();
    }
}
