package app.wire;

public class FieldType {

   public static FieldType GROUP = new FieldType();

   public int wireType;
}
