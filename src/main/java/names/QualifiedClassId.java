package names;

public class QualifiedClassId {

   public boolean local;
   /** The class's name as the metadata's string table writes it: package parts and nested names. */
   public String qualifiedName;

   public static QualifiedClassId of(String qualifiedName, boolean local) {
      QualifiedClassId id = new QualifiedClassId();
      id.qualifiedName = qualifiedName;
      id.local = local;
      return id;
   }
}
