package app.metadata;
public class NameKind {
   public Object ordinal() {
      return null;
   }
}
