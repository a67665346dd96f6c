package signatures;

/** What is known about one type of a predefined method signature (shape: no members are used). */
public class TypeDescriptor {
}
