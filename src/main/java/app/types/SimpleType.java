package app.types;
public interface SimpleType extends app.collections.TypeMember {
}
