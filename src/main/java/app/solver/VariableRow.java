package app.solver;

public class VariableRow {

   public Object values;
}
