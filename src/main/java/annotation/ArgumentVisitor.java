package annotation;

import literal.ClassLiteral;
import naming.ClassRef;
import naming.SymbolName;

public interface ArgumentVisitor {

   ArgumentVisitor visitAnnotation(ClassRef annotationClass, SymbolName name);

   ArrayArgumentVisitor visitArray(SymbolName name);

   void visitClassLiteral(SymbolName name, ClassLiteral value);

   void visitEnum(SymbolName name, ClassRef enumClass, SymbolName entryName);

   void visitValue(SymbolName name, Object value);
}
