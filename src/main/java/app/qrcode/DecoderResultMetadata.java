package app.qrcode;

public class DecoderResultMetadata {
}
