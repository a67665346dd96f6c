package protos;
public class TypeArgumentProto {
   public int bitField;
   public protos.ProjectionKind projection;
   public protos.TypeProto type;
   public Object typeId;
}
