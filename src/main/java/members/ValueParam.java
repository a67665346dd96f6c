package members;

public interface ValueParam extends NamedEntry, VariableEntry {
}
