package literal;

public class ClassLiteral {
}
