package app.types;

public abstract class WrappedType extends TypeAliasRef {

   public ClassType lowerBound;

   public ClassType upperBound;
}
