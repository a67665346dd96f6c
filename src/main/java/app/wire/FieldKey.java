package app.wire;

public class FieldKey {

   public int number;

   public boolean repeated;

   public FieldType type;
}
