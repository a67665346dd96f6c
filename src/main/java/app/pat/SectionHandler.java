package app.pat;

import app.stream.SectionTable;

public class SectionHandler {

   public SectionHandler(SectionTable sectionTable, int value) {
   }
}
