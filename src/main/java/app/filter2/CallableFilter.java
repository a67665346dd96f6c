package app.filter2;

import functions.SingleArgFunction;

import kotlin.jvm.internal.Lambda;
import checks.Preconditions;

import types.ReceiverScope;
import types.ReceiverScopeImpl;

import descriptors.ClassDescriptor;
import descriptors.Classifier;

import model.ObjectDescriptor;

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
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                ReceiverScope it = (ReceiverScopeImpl) obj;
                Preconditions.checkNotNullParameter(it, "it");
                Classifier declaration = it.getContainer().getDeclaration();
                // True only when the container's declaration is a ClassDescriptor whose outer is
                // an ObjectDescriptor; a null declaration gives false.
                return declaration != null && (declaration instanceof ClassDescriptor) && ((ClassDescriptor) declaration).getOuter() instanceof ObjectDescriptor;
            }
            default: {
                ReceiverScope it2 = (ReceiverScopeImpl) obj;
                Preconditions.checkNotNullParameter(it2, "it");
                Classifier declaration2 = it2.getContainer().getDeclaration();
                // True for any ObjectDescriptor or ClassDescriptor declaration; a null declaration
                // gives false.
                return declaration2 != null && ((declaration2 instanceof ObjectDescriptor) || (declaration2 instanceof ClassDescriptor));
            }

        }
    }
}
