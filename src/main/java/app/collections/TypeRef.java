package app.collections;

public interface TypeRef {
}
