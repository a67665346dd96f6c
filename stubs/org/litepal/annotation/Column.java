// Stand-in for LitePal's @Column (org.litepal.annotation.Column), written for this app:
// read by org.litepal.crud.ModelStore when it builds a table from a model's fields.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean nullable() default true;

    boolean unique() default false;

    boolean ignore() default false;
}
