package constraints;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class CustomAttributes {

   public static void parse(Context context, XmlResourceParser xmlResourceParser, Object value) {
   }
}
