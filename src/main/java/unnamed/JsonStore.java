/*
 * Contract for a keyed item that can be reset and read from a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonStore {

    void reset();

    void read(JSONObject jSONObject, String str);

    String getKey();
}
