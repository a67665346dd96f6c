package classes;

public class ClassHandle {

   public String qualifiedName() {
      return null;
   }
}
