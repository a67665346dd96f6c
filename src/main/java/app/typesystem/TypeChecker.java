package app.typesystem;
public interface TypeChecker {
}
