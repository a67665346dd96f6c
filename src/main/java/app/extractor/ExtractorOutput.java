package app.extractor;

public class ExtractorOutput {

   public TrackOutput track(Object value, int value2) {
      return null;
   }
}
