package app.collections;
public interface SimpleTypeRef extends app.collections.TypeRef, app.collections.TypeArgumentList {
}
