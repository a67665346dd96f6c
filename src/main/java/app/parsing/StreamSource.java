package app.parsing;

public class StreamSource {
}
