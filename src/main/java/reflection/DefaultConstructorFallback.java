package reflection;

import com.google.gson.Gson;
import app.collections.AdapterConstructorFactory;

public class DefaultConstructorFallback {

   public AdapterConstructorFactory factory;

   public Gson gson;

   public Class rawType;

   public DefaultConstructorFallback(AdapterConstructorFactory factory, Gson gson, Class rawType) {
      this.factory = factory;
      this.gson = gson;
      this.rawType = rawType;
   }

   public Object construct() {
      return null;
   }
}
