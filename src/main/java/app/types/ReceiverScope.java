package app.types;

import app.collections.TypeMember;
import java.util.List;

public abstract class ReceiverScope {

   public List getArguments() {
      return null;
   }

   public TypeMember getConstructor() {
      return null;
   }

   public BaseTypeContext unwrap() {
      return null;
   }
}
