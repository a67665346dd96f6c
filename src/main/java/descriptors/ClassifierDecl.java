package descriptors;

import types.TypeCtor;

public interface ClassifierDecl extends Declaration {

   ClassifierDecl getClassifier();

   TypeCtor getTypeConstructor();
}
