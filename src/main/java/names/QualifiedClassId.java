package names;

public class QualifiedClassId {

   public boolean local;
}
