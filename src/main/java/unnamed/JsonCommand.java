/*
 * A path command read from JSON (PathBuilder's JSON constructor): the command's object as read.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonCommand {
    public final JSONObject json;

    public JsonCommand(JSONObject json) {
        this.json = json;
    }
}
