package app.types.marks;

public interface DefinitelyNotNull {
}
