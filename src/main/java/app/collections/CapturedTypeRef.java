package app.collections;
public interface CapturedTypeRef extends app.collections.SimpleTypeRef {
}
