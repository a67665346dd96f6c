package app.types;
public abstract class WrappedType extends app.types.TypeAliasRef {
   public Object lowerBound;
}
