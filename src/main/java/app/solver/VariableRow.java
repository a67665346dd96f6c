package app.solver;

public class VariableRow {

   public float[] values;
}
