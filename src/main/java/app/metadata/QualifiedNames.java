package app.metadata;

import java.util.List;

public class QualifiedNames {

   public List names;
}
