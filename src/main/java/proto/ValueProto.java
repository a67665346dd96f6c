package proto;

import java.util.List;

public class ValueProto {

   public AnnotationProto annotation;

   public Object arrayDimensionCount;

   public List arrayElements;

   public Object classId;

   public Object doubleValue;

   public Object enumValueId;

   public int flags;

   public Object floatValue;

   public long intValue;

   public Object stringId;

   public String type;
}
