package ui.support;

import metadata.id.ClassId;

/** Finds the metadata of a class by id; null when it is not there. */
public interface ClassFinder {
    ClassResolution findClassData(ClassId classId);
}
