package deserialized;

import descriptors.ClassifierDecl;

public interface AliasDeclaration extends ClassifierDecl {
}
