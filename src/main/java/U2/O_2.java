package U2;

public class O_2 {

   public Object a() {
      return null;
   }
}
