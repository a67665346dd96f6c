package request;

/**
 * The headers of a built request; a new one holds none.
 */
public class RequestHeaders {
}
