package metadata.constant;

/** The value of a class literal constant: the class literal itself. */
public final class ValueElement {
    public final AnnotationArgument value;

    public ValueElement(AnnotationArgument value) {
        this.value = value;
    }
}
