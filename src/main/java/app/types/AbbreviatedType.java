package app.types;
public interface AbbreviatedType {
}
