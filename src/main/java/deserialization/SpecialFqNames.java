package deserialization;

import names.QualifiedName;

public class SpecialFqNames {

   public static QualifiedName VALUE;
}
