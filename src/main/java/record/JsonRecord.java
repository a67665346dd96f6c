package record;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record that prints itself as JSON. The base part holds the record's type; subclasses add
 * their own fields to toJsonObject().
 */
public abstract class JsonRecord {
    public final String type;

    public JsonRecord(String type) {
        this.type = type;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", this.type);
        } catch (JSONException e) {
        }
        return json;
    }
}
