package descriptors;

import names.Identifier;

public interface TypeParamDecl extends ClassifierDecl {

   Identifier getName();
}
