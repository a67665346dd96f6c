package Me;

import metadata.annotation.AnnotationValue;
import metadata.constant.ConstantValue;

/** An annotation given as an annotation argument or array element. */
public final class a_2 extends ConstantValue {
    public a_2(AnnotationValue value) {
        super(value);
    }
}
