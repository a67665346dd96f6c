package app.filter2;

import functions.SingleArgFunction;

import kotlin.jvm.internal.Lambda;
import checks.Preconditions;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;

/**
 * 按声明类型进行判断的过滤函数。
 * 此类继承自 Lambda 类，并实现了 SingleArgFunction 接口。
 */
public final class  CallableFilter extends Lambda implements SingleArgFunction {
    /**
     * Both filters take one argument. PROPERTY_FILTER uses mode 0 and FUNCTION_FILTER uses mode 1.
     */
    public static final CallableFilter PROPERTY_FILTER = new CallableFilter(1, 0);
    public static final CallableFilter FUNCTION_FILTER = new CallableFilter(1, 1);
    public final int mode; // 0检查外层声明、其它检查声明本身

    public CallableFilter(int i, int mode) {
        super(i);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object type) {
        switch (mode) {
            case 0: {
                KotlinType it = (UnwrappedType) type;
                Preconditions.checkNotNullParameter(it, "it");
                ClassifierDescriptor declaration = it.getConstructor().getDeclarationDescriptor();
                // True only when the constructor's declaration is a type parameter declared by a
                // type alias; a null declaration gives false.
                return declaration != null && (declaration instanceof TypeParameterDescriptor) && ((TypeParameterDescriptor) declaration).getContainingDeclaration() instanceof TypeAliasDescriptor;
            }
            default: {
                KotlinType it = (UnwrappedType) type;
                Preconditions.checkNotNullParameter(it, "it");
                ClassifierDescriptor declaration = it.getConstructor().getDeclarationDescriptor();
                // True for any type alias or type parameter declaration; a null declaration gives
                // false.
                return declaration != null && ((declaration instanceof TypeAliasDescriptor) || (declaration instanceof TypeParameterDescriptor));
            }

        }
    }
}
