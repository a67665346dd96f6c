package ui.support;

import metadata.proto.ClassProto;

/**
 * A class as a container of serialized declarations, with the class's own message.
 */
public class ClassContainer extends DeclarationContainer {
    public ClassProto classProto;
}
