package members;

public interface VariableEntry {

   Object getType();
}
