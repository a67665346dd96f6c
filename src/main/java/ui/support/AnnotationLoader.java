package ui.support;

import metadata.EnumEntryProto;
import metadata.PropertyProto;
import metadata.ValueParameterProto;
import metadata.StringTable;
import types.BaseType;
import proto.ProtoMessage;
import protos.TypeParameterProto;
import protos.TypeProto;

import java.util.List;

/**
 * Loads the annotations and constant values of serialized declarations. kind is the kind of
 * callable (function, property, getter, setter).
 */
public interface AnnotationLoader {
    List loadConstructorAnnotations(DeclarationContainer container, PropertyProto proto);

    List loadCallableAnnotations(DeclarationContainer container, ProtoMessage proto, int kind);

    List loadPropertyAnnotations(DeclarationContainer container, PropertyProto proto);

    List loadTypeAnnotations(ClassContainer container);

    List loadTypeParameterAnnotations(ClassContainer container, EnumEntryProto proto);

    List loadClassAnnotations(TypeParameterProto proto, StringTable nameResolver);

    List loadEnumEntryAnnotations(DeclarationContainer container, ProtoMessage proto, int kind);

    List loadPackageAnnotations(TypeProto proto, StringTable nameResolver);

    Object loadDefaultValue(DeclarationContainer container, PropertyProto proto, BaseType receiverScope);

    List loadValueParameterAnnotations(DeclarationContainer container, ProtoMessage callableProto, int kind, int parameterIndex, ValueParameterProto proto);

    Object loadPropertyConstant(DeclarationContainer container, PropertyProto proto, BaseType receiverScope);
}
