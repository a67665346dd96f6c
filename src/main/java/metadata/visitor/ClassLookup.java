package metadata.visitor;

import metadata.id.ClassId;

/** Told of each class id looked up. */
public interface ClassLookup {
    Object invoke(ClassId classId);
}
