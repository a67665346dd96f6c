package app.typeadapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONArray;

/**
 * Lets Gson read and write org.json's JSONArray fields as plain JSON arrays. Anything other
 * than an array reads as null.
 */
public final class JsonArrayTypeAdapter extends TypeAdapter<JSONArray> {

    @Override
    public JSONArray read(JsonReader in) throws IOException {
        JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        try {
            return new JSONArray(element.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapters.JSON_ELEMENT.write(out, JsonParser.parseString(value.toString()));
    }
}
