package expansion;

import app.typeloader.TypeDeserializer;
import names.Identifier;
import support.AnnotationLoader;
import visitor.ArrayArgumentVisitor;

public class AliasExpansion implements ArrayArgumentVisitor {

   public AliasExpansion(AnnotationLoader annotationLoader, Identifier identifier, TypeDeserializer typeDeserializer) {
   }
}
