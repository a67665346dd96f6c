/*
 * Provides four shared one-argument Kotlin functions over Java reflection types, each choosing its
 * branch of invoke from kind. They return a parameterized type's owner when that owner is itself
 * parameterized, a lazy sequence of its type arguments, whether a class has an empty simple name,
 * and a class's simple name as a Kotlin Name when it is a valid identifier.
 */
package mediaindex;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class TypeReflectionFunction extends Lambda implements Function1 {
    public static final TypeReflectionFunction OWNER_TYPE;
    public static final TypeReflectionFunction IS_ANONYMOUS;
    public static final TypeReflectionFunction SIMPLE_NAME;
    public static final TypeReflectionFunction TYPE_ARGS;
    /**
     * Chooses the branch in invoke: 0 owner type, 1 type arguments, 2 empty-name test; 3 and any
     * other value take the default simple-name branch.
     */
    public final int kind;

    static {
        // Kinds follow creation order, not field order, so TYPE_ARGS is 1 and IS_ANONYMOUS is 2.
        OWNER_TYPE = new TypeReflectionFunction(1, 0);
        TYPE_ARGS = new TypeReflectionFunction(1, 1);
        IS_ANONYMOUS = new TypeReflectionFunction(1, 2);
        SIMPLE_NAME = new TypeReflectionFunction(1, 3);
    }

    public TypeReflectionFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                ParameterizedType type = (ParameterizedType) obj;
                Intrinsics.checkNotNullParameter(type, "it");
                Type ownerType = type.getOwnerType();
                // Returns null when there is no owner or the owner is a plain class.
                return ownerType instanceof ParameterizedType ? (ParameterizedType) ownerType : null;
            }
            case 1: {
                ParameterizedType type = (ParameterizedType) obj;
                Intrinsics.checkNotNullParameter(type, "it");
                Type[] actualTypeArguments = type.getActualTypeArguments();
                Intrinsics.checkNotNullExpressionValue(actualTypeArguments, "it.actualTypeArguments");
                return ArraysKt.asSequence(actualTypeArguments);
            }
            case 2:
                // Anonymous classes have an empty simple name, so they yield true.
                return ((Class) obj).getSimpleName().length() == 0;
            default: {
                String simpleName = ((Class) obj).getSimpleName();
                boolean valid = Name.isValidIdentifier(simpleName);
                // A simple name that isn't a valid identifier yields null instead of a Name.
                if (!valid) {
                    simpleName = null;
                }
                return simpleName != null ? Name.identifier(simpleName) : null;
            }
        }
    }
}
