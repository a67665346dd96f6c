package nested;
public class NestedAnnotationVisitor implements visitor.ArgumentVisitor {
   public NestedAnnotationVisitor(app.typeloader.TypeDeserializer arg0, app.typeloader.TypeDeserializer arg1, names.Identifier arg2, java.util.ArrayList arg3) {
   }
}
