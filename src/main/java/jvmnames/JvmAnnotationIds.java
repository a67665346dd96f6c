package jvmnames;

public class JvmAnnotationIds {

   public static JvmAnnotationIds SPECIAL_ID = new JvmAnnotationIds();
}
