package descriptors;

public interface MemberDecl extends Declaration {
}
