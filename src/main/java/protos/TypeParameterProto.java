package protos;

public class TypeParameterProto {

   public int id;
}
