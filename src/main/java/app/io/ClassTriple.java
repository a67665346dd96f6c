package app.io;

public class ClassTriple {

   public ClassTriple(Class classValue, Class classValue2, Class classValue3) {
   }
}
