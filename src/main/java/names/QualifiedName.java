package names;

public class QualifiedName {
}
