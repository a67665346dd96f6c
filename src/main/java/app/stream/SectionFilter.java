package app.stream;

import app.pat.SectionHandler;

public class SectionFilter {

   public SectionFilter(SectionHandler sectionHandler) {
   }
}
