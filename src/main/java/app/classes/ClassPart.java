package app.classes;

/**
 * One part of a package's classes, as listed by ClassUtils.listClasses.
 */
public interface ClassPart {
}
