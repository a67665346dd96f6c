package proto;
public class ValueProto {
   public proto.AnnotationProto annotation;
   public Object arrayDimensionCount;
   public java.util.List arrayElements;
   public Object classId;
   public Object doubleValue;
   public Object enumValueId;
   public int flags;
   public Object floatValue;
   public long intValue;
   public Object stringId;
   public proto.ValueType type;
}
