package app.stream;
public class SectionFilter {
   public SectionFilter(app.pat.SectionHandler arg0) {
   }
}
