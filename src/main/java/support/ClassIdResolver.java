package support;
public class ClassIdResolver {
   public static names.QualifiedClassId classIdOf(metadata.StringTable arg0, int arg1) {
      return null;
   }
}
