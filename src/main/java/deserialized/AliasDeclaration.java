package deserialized;
public interface AliasDeclaration extends descriptors.ClassifierDecl {
}
