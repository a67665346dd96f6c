/*
 * Exposes MemberDeserializer.loadFunction as a two-argument Kotlin function reference. The getters
 * report the owner class, name and JVM signature for reflection. invoke casts its arguments to a
 * deserializer and a function proto, checks that both are non-null and returns the loaded
 * descriptor. INSTANCE is the shared reference, built with arity 2.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import functions.PairArgFunction;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

import kotlin.jvm.internal.FunctionReference;
import checks.Preconditions;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

/**
 * 表示一个函数引用，调用 MemberDeserializer 的 loadFunction 方法。
 * LoadFunctionReference 实现了 PairArgFunction 接口，
 * 该接口表示接收两个参数的函数。
 */
public final class LoadFunctionReference extends FunctionReference implements PairArgFunction {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer.class);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        MemberDeserializer p01 = (MemberDeserializer) p0;
        ProtoBuf.Function p12 = (ProtoBuf.Function) p1;
        Preconditions.checkNotNullParameter(p01, "p0");
        Preconditions.checkNotNullParameter(p12, "p1");
        // The receiver comes first: p0 is the deserializer doing the loading, and p1 is the proto
        // message it reads.
        return p01.loadFunction(p12);
    }

    public LoadFunctionReference(int i) {
        super(i);
    }
}
