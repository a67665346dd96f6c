package annotation;

public interface ArrayArgumentVisitor {
}
