package app.names;

import java.util.List;

public class NameParts {

   public List classParts;

   public boolean local;

   public List packageParts;

   public NameParts(List packageParts, List classParts, boolean local) {
      this.packageParts = packageParts;
      this.classParts = classParts;
      this.local = local;
   }
}
