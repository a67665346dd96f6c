package visitor;

public interface ArrayArgumentVisitor {
}
