package i;

public class K_2 {

   public Object a;

   public Object b;
}
