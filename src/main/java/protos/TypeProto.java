package protos;
public class TypeProto {
   public protos.TypeProto abbreviatedType;
   public Object abbreviatedTypeId;
   public java.util.List argumentList;
   public int bitField;
   public int className;
   public Object flags;
   public int flexibleTypeId;
   public boolean nullable;
   public int typeAliasName;
   public int typeParameter;
   public int typeParameterName;
   public protos.TypeProto upperBound;
   public Object upperBoundId;
   public boolean hasClassName() {
      return false;
   }
}
