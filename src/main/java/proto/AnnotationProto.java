package proto;

import java.util.List;

public class AnnotationProto {

   public List arguments;

   public Object id;
}
