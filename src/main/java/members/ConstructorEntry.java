package members;
public interface ConstructorEntry extends members.FunctionEntry {
}
