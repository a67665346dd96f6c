package app.types;

public abstract class FlexibleType extends BaseTypeContext {

   public SimpleType lowerBound;

   public SimpleType upperBound;
}
