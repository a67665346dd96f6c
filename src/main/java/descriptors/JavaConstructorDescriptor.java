/*
 * Describes a Java constructor as a descriptor that passes every constructor argument, in the same
 * order, to JavaDescriptorBase and adds no state or behaviour of its own.
 */
package descriptors;

import declarations.Declaration;
import declarations.MemberDescriptor;
import declarations.SourceInfo;
import declarations.VisibilityLevel;

import annotations.AnnotationSet;

import names.DeclarationName;

import tuples.ValuePair;

public final class JavaConstructorDescriptor extends JavaDescriptorBase {
  public JavaConstructorDescriptor(Declaration containingDeclaration, AnnotationSet annotations, int kind, VisibilityLevel visibility, boolean flag, DeclarationName name, SourceInfo source, MemberDescriptor original, int modality, boolean extraFlag, ValuePair userData) {
    super(containingDeclaration, annotations, kind, visibility, flag, name, source, original, modality, extraFlag, userData);
  }
}
