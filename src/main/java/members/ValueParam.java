package members;
public interface ValueParam extends members.NamedEntry, members.VariableEntry {
}
