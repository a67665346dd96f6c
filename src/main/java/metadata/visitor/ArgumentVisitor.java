package metadata.visitor;

/** Receives the arguments of one annotation. */
public interface ArgumentVisitor {
}
