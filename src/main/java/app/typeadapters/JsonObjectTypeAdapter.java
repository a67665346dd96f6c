package app.typeadapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets Gson read and write org.json's JSONObject fields as plain JSON objects. Anything other
 * than an object reads as null.
 */
public final class JsonObjectTypeAdapter extends TypeAdapter<JSONObject> {

    @Override
    public JSONObject read(JsonReader in) throws IOException {
        JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        try {
            return new JSONObject(element.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapters.JSON_ELEMENT.write(out, JsonParser.parseString(value.toString()));
    }
}
