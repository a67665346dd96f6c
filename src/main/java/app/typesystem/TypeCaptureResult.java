package app.typesystem;

public class TypeCaptureResult {
}
