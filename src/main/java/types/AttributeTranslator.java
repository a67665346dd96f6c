package types;

public class AttributeTranslator {
}
