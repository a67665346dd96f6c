package app.metadata;
public class NameEntry {
   public app.metadata.NameKind kind;
   public Object next;
   public Object stringIndex;
}
