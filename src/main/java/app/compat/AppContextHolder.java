package app.compat;
public class AppContextHolder {
   public static android.content.Context context;
}
