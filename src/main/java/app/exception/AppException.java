/*
 * Unchecked exception with the four usual RuntimeException constructors, so callers need not
 * declare it.
 */
package app.exception;

public class AppException extends RuntimeException{
    public AppException()
    {

    }
    public AppException(String msg)
    {
        super(msg);
    }
    public AppException(String msg, Throwable cause)
    {
        super(msg,cause);
    }
    public AppException(Throwable cause)
    {
        super(cause);
    }
}
