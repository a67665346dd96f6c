package proto;

import java.util.List;

public class ValueProto {

   public AnnotationProto annotation;

   public int arrayDimensionCount;

   public List arrayElements;

   public int classId;

   public double doubleValue;

   public int enumValueId;

   public int flags;

   public float floatValue;

   public long intValue;

   public int stringId;

   public ValueType type;
}
