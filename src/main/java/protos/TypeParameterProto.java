package protos;

public class TypeParameterProto {

   public Object id;
}
