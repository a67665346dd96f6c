/*
 * Declares protobuf-lite extensions on descriptor option message types and adds them all to an
 * extension registry. Most are repeated message extensions of type ExtensibleMessage on field 150
 * of each option type. MessageOptions also carries fields 151, 152 and 153, and FieldOptions
 * carries a singular INT32 on 151. registerExtensions adds each of the twelve declared extensions,
 * which lets a registry-aware parser read these fields as extensions.
 */
package metadata;

import proto.EnumOptions;
import proto.EnumValueOptions;
import proto.ExtensibleMessage;
import proto.FieldOptions;
import proto.FileOptions;
import proto.FunctionOptions;
import proto.MessageOptions;
import proto.MethodOptions;
import proto.OneofOptions;
import proto.ServiceOptions;
import proto.ValueOptions;

import protolite.ExtensionRegistry;
import protolite.FieldType;
import protolite.GeneratedExtension;
import protolite.GeneratedExtensions;

public abstract class ExtensionRegistrar {

    /**
     * Singular INT32 on FieldOptions field 151 with default 0; the same number on MessageOptions
     * does not clash because the extended types differ.
     */
    public static final GeneratedExtension fieldPriority = GeneratedExtensions.newSingularExtension(FieldOptions.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);

    public static final GeneratedExtension methodOptionsExt;

    public static final GeneratedExtension valueOptionsExt;

    public static final GeneratedExtension fileOptionsExt;

    public static final GeneratedExtension messageOptionsExt;

    public static final GeneratedExtension messageOptionsRange;

    public static final GeneratedExtension messageOptionsAlt;

    public static final GeneratedExtension fileOptionsWithDefault;

    public static final GeneratedExtension enumValueOptionsExt;

    public static final GeneratedExtension oneofOptionsExt;

    public static final GeneratedExtension enumOptionsExt;

    public static final GeneratedExtension serviceOptionsExt;

    static {
        MethodOptions methodOptions = MethodOptions.DEFAULT_INSTANCE;
        ExtensibleMessage defaultMessage = ExtensibleMessage.DEFAULT_INSTANCE;
        FieldType fieldType = FieldType.MESSAGE;
        methodOptionsExt = GeneratedExtensions.newRepeatedExtension(methodOptions, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        valueOptionsExt = GeneratedExtensions.newRepeatedExtension(ValueOptions.DEFAULT_INSTANCE, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        // Despite its name, this extension is on FunctionOptions, not FileOptions.
        fileOptionsExt = GeneratedExtensions.newRepeatedExtension(FunctionOptions.DEFAULT_INSTANCE, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        MessageOptions messageOptions = MessageOptions.DEFAULT_INSTANCE;
        messageOptionsExt = GeneratedExtensions.newRepeatedExtension(messageOptions, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        // MessageOptions carries three repeated extensions on 150, 152 and 153, each holding
        // ExtensibleMessage values.
        messageOptionsRange = GeneratedExtensions.newRepeatedExtension(messageOptions, defaultMessage, 152, fieldType, ExtensibleMessage.class);
        messageOptionsAlt = GeneratedExtensions.newRepeatedExtension(messageOptions, defaultMessage, 153, fieldType, ExtensibleMessage.class);
        FileOptions fileOptions;
        FileOptions defaultFileOptions = fileOptions = FileOptions.DEFAULT_INSTANCE;
        // The only singular message extension: a FileOptions value on MessageOptions field 151
        // whose default is the FileOptions default instance.
        fileOptionsWithDefault = GeneratedExtensions.newSingularExtension(messageOptions, fileOptions, defaultFileOptions, 151, fieldType, FileOptions.class);
        enumValueOptionsExt = GeneratedExtensions.newRepeatedExtension(EnumValueOptions.DEFAULT_INSTANCE, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        oneofOptionsExt = GeneratedExtensions.newRepeatedExtension(OneofOptions.DEFAULT_INSTANCE, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        enumOptionsExt = GeneratedExtensions.newRepeatedExtension(EnumOptions.DEFAULT_INSTANCE, defaultMessage, 150, fieldType, ExtensibleMessage.class);
        serviceOptionsExt = GeneratedExtensions.newRepeatedExtension(ServiceOptions.DEFAULT_INSTANCE, defaultMessage, 150, fieldType, ExtensibleMessage.class);
    }

    public static void registerExtensions(ExtensionRegistry registry) {
        registry.add(fieldPriority);
        registry.add(methodOptionsExt);
        registry.add(valueOptionsExt);
        registry.add(fileOptionsExt);
        registry.add(messageOptionsExt);
        registry.add(messageOptionsRange);
        registry.add(messageOptionsAlt);
        registry.add(fileOptionsWithDefault);
        registry.add(enumValueOptionsExt);
        registry.add(oneofOptionsExt);
        registry.add(enumOptionsExt);
        registry.add(serviceOptionsExt);
    }
}
