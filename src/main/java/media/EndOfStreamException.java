package media;

public class EndOfStreamException extends Exception {
}
