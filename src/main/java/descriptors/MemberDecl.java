package descriptors;
public interface MemberDecl extends descriptors.Declaration {
}
