package app.pat;
public class SectionHandler {
   public SectionHandler(app.stream.SectionTable arg0, int arg1) {
   }
}
