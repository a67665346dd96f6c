package app.types;
public abstract class ClassType extends app.types.TypeAliasRef implements app.collections.SimpleTypeRef {
}
