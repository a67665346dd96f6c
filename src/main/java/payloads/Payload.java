package payloads;

/**
 * A value passed on unchanged by a mapper.
 */
public class Payload {
}
