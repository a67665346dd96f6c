package app.errortypes;

public class FallbackType {
}
