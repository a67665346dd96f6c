package descriptors;
public class SourceKinds {
   public static descriptors.SourceInfo NO_SOURCE;
}
