package builtins;

import names.QualifiedName;

public class BuiltInNames {

   public static QualifiedName CONTINUATION_NAME;
}
