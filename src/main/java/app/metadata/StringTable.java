package app.metadata;
public class StringTable {
   public Object entries;
}
