package deserialization;

public class ReleaseCoroutineNames {

   public static ReleaseCoroutineNames CONTINUATION_NAME = new ReleaseCoroutineNames();
}
