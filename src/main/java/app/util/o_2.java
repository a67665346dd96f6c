package app.util;

public interface o_2 {

   void a(int code);
}
