package metadata.visitor;

import metadata.constant.AnnotationArgument;
import metadata.id.ClassId;
import metadata.id.MemberName;

/** Receives the elements of an array annotation argument, then applyValues at the end. */
public interface AnnotationVisitor {
    void addArgument(Object value);

    void addAnnotation(ClassId classId, MemberName name);

    void addAnnotationValue(AnnotationArgument value);

    ArgumentVisitor createPackageScope(ClassId classId);

    void applyValues();
}
