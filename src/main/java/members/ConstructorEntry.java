package members;

public interface ConstructorEntry extends FunctionEntry {
}
