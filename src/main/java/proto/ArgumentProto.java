package proto;

public class ArgumentProto {

   public Object nameId;

   public ValueProto value;
}
