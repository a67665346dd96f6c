package descriptors;

import types.PlainType;
import types.TypeCtor;

public interface ClassDecl extends ClassifierDecl {

   PlainType getDefaultType();

   TypeCtor getTypeConstructor();
}
