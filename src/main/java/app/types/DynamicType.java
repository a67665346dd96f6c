package app.types;

public abstract class DynamicType extends WrappedType {
}
