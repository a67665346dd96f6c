package app.metadata;

import java.util.List;

public class StringTable {

   public List entries;
}
