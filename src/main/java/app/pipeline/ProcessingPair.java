package app.pipeline;
public class ProcessingPair {
}
