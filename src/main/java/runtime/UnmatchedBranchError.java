package runtime;

public class UnmatchedBranchError extends RuntimeException {

   public UnmatchedBranchError(int value) {
   }
}
