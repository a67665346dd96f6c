package deserialization;

import names.QualifiedName;

public class ReleaseCoroutineNames {

   public static QualifiedName CONTINUATION_NAME;
}
