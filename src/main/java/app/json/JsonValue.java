package app.json;

public class JsonValue {
}
