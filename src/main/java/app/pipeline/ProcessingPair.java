package app.pipeline;

public class ProcessingPair {

   public final Object first;

   public final Object metadata;

   public final long timestamp;

   public ProcessingPair(Object first, Object metadata, long timestamp) {
      this.first = first;
      this.metadata = metadata;
      this.timestamp = timestamp;
   }
}
