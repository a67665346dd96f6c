package protos;

import proto.ProtoMessage;

import java.util.List;

public class TypeProto extends ProtoMessage {

   public TypeProto abbreviatedType;

   public Object abbreviatedTypeId;

   public List argumentList;

   public int bitField;

   public int className;

   public int flags;

   public int flexibleTypeId;

   public boolean nullable;

   public int typeAliasName;

   public int typeParameter;

   public int typeParameterName;

   public TypeProto upperBound;

   public Object upperBoundId;

   public boolean hasClassName() {
      return false;
   }
}
