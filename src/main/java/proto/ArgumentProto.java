package proto;

public class ArgumentProto {

   public int nameId;

   public ValueProto value;
}
