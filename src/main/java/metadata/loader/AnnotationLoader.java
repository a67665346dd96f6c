package metadata.loader;

import app.typeloader.TypeDeserializer;

import java.util.List;

import metadata.id.ClassId;
import metadata.id.MemberName;
import metadata.names.NameResolver;
import metadata.source.SourceElement;

/**
 * Loads the annotations of declarations from compiled class metadata. The visitor it returns
 * for an annotation adds the finished annotation to the given list.
 */
public abstract class AnnotationLoader {

    /** The visitor for an annotation of the given class on a function. */
    public abstract TypeDeserializer getFunctions(ClassId annotationClassId, SourceElement source, List result);

    /** The visitor for an annotation of the given class nested in an annotation argument. */
    public abstract TypeDeserializer loadPackageScope(ClassId annotationClassId, NameResolver source, List result);

    /** Whether annotations of the given class are kept. */
    public abstract boolean isValidTarget(ClassId annotationClassId);

    /** The constant for an annotation argument's raw value. */
    public abstract Object createConstant(MemberName name, Object value);

    public static Object createArgument(AnnotationLoader loader, MemberName name, Object value) {
        return loader.createConstant(name, value);
    }
}
