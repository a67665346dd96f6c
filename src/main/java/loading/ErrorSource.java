package loading;

public interface ErrorSource {

   void maybeThrowError();
}
