package app.model;

public class ModelRegistry {

   public Object build(Class classValue, Class classValue2) {
      return null;
   }
}
