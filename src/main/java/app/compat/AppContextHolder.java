package app.compat;

import android.content.Context;

public class AppContextHolder {

   public static Context context;
}
