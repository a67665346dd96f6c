package app.types;
public class DynamicType {
}
