package app.metadata;

/**
 * The input a metadata decoder reads one sample from; parsers get the sample's bytes separately.
 */
public class DecoderInput {
}
