package i;

public class K_2 {

   public Object a;

   public android.view.Window.Callback b;
}
