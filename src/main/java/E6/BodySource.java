package E6;

/**
 * What the data of a request body comes from; handed to a data callback with each chunk.
 */
public interface BodySource {
}
