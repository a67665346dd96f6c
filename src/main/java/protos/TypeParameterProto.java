package protos;

import proto.ProtoMessage;

public class TypeParameterProto extends ProtoMessage {

   public int id;
}
