package app.names;
public class NameParts {
   public Object classParts;
   public Object local;
   public java.util.List packageParts;
   public NameParts(java.util.LinkedList arg0, java.util.LinkedList arg1, boolean arg2) {
   }
}
