package types;

public class AnnotationsAttribute {
}
