package app.io;
public class ClassTriple {
   public ClassTriple(Class arg0, Class arg1, Class arg2) {
   }
}
