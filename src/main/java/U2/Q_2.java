package U2;

public class Q_2 {

   public U2.O_2 b;

   public Object c;

   public Object g;
}
