package app.collections;

public interface SimpleTypeRef extends TypeRef, TypeArgumentList {
}
