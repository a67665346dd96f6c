package app.wire;

public class FieldKey {

   public Object number;

   public Object repeated;

   public FieldType type;
}
