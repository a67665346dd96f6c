package app.collections;

import com.google.gson.Gson;

public class ReflectiveConstructor {

   public AdapterConstructorFactory factory;

   public Gson gson;

   public Class rawType;

   public ReflectiveConstructor(AdapterConstructorFactory factory, Gson gson, Class rawType) {
      this.factory = factory;
      this.gson = gson;
      this.rawType = rawType;
   }

   public Object construct() {
      return null;
   }
}
