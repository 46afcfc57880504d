/*
 * Reads one cache entry from its JSON object (AlignmentKind.parseModel); ComponentHost calls it
 * as parse.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface CacheEntryParser {
    StoredValue parseModel(JSONObject json) throws JSONException;

    default StoredValue parse(JSONObject json) throws JSONException {
        return parseModel(json);
    }
}
