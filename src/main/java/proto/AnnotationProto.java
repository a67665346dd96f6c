package proto;

import java.util.List;

public class AnnotationProto {

   public List arguments;

   public int id;
}
