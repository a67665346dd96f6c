package app.metadata;

public class NameEntry {

   public NameKind kind;

   public int next;

   public int stringIndex;
}
