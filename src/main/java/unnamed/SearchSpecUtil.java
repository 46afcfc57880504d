/*
 * Static helpers that forward embedding-search settings to an Android AppSearch
 * SearchSpec.Builder, each mutating the builder passed in.
 */
package unnamed;

import android.app.appsearch.EmbeddingVector;
import android.app.appsearch.SearchSpec;

import java.util.List;

public abstract class SearchSpecUtil {
    public static void setMetricType(SearchSpec.Builder builder, int i) {
        builder.setDefaultEmbeddingSearchMetricType(i);
    }

    public static void addRankingExpressions(SearchSpec.Builder builder, List<String> list) {
        builder.addInformationalRankingExpressions(list);
    }

    /**
     * Turns each EmbeddingItem's values and text into an EmbeddingVector, keeping list order, then
     * adds them all in one call. An empty list adds an empty array.
     */
    public static void addEmbeddingVectors(SearchSpec.Builder builder, List<EmbeddingItem> list) {
        EmbeddingVector[] vectorArray = new EmbeddingVector[list.size()];
        for (int i = 0; i < list.size(); i++) {
            float[] fArr = list.get(i).values;
            String str = list.get(i).text;
            vectorArray[i] = new EmbeddingVector(fArr, str);
        }
        builder.addEmbeddingParameters(vectorArray);
    }
}
