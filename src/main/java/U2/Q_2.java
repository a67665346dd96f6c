package U2;

public class Q_2 extends T_2 {

   public U2.O_2 b;

   public String c;

   public java.util.List<String> g;
}
