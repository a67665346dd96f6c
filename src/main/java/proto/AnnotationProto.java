package proto;
public class AnnotationProto {
   public java.util.List arguments;
   public Object id;
}
