package app.captured;
public interface FlexibleTypeRef extends app.collections.TypeMember {
}
