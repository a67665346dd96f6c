package proto;
public class ArgumentProto {
   public Object nameId;
   public proto.ValueProto value;
}
