package descriptors;

public class SourceKinds {

   public static SourceInfo NO_SOURCE;
}
