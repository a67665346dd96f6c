package jvmnames;

import names.QualifiedClassId;

public class JvmAnnotationIds {

   public static QualifiedClassId SPECIAL_ID;
}
