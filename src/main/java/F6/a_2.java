package F6;

public interface a_2 {

   void d(Exception e);
}
