package app.codec;

public interface Encoder {
}
