package app.types;
public abstract class TypeAliasRef implements app.collections.TypeRef {
}
