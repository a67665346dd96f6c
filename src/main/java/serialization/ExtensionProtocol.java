package serialization;

import proto.ProtoExtension;

/**
 * The extension keys under which serialized metadata stores annotations and constant values of
 * each kind of declaration.
 */
public class ExtensionProtocol {
    public ProtoExtension classAnnotation;

    public ProtoExtension constructorAnnotation;

    public ProtoExtension functionAnnotation;

    public ProtoExtension propertyAnnotation;

    public ProtoExtension propertyGetterAnnotation;

    public ProtoExtension propertySetterAnnotation;

    public ProtoExtension compileTimeValue;

    public ProtoExtension enumEntryAnnotation;

    public ProtoExtension parameterAnnotation;

    public ProtoExtension typeAnnotation;

    public ProtoExtension typeParameterAnnotation;
}
