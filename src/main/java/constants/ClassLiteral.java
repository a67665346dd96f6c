package constants;

import names.QualifiedClassId;

public class ClassLiteral {

   public QualifiedClassId classId;
}
