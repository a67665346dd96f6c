package annotation;

public class ArrayArgumentVisitor {
}
