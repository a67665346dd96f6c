package app.collections;

public interface CapturedTypeRef extends SimpleTypeRef {
}
