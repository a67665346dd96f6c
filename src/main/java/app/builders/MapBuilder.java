package app.builders;

public class MapBuilder {

   public Object isReadOnly;

   public void checkIsMutable() {
   }
}
