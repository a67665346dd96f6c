package descriptors;

public class SourceRef {

   public static SourceRef NO_SOURCE = new SourceRef();
}
