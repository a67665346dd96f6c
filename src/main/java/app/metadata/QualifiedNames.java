package app.metadata;
public class QualifiedNames {
   public Object names;
}
