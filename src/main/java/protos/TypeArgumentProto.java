package protos;

public class TypeArgumentProto {

   public int bitField;

   public ProjectionKind projection;

   public TypeProto type;

   public Object typeId;
}
