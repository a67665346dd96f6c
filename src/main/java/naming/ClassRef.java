package naming;

public class ClassRef {
}
