package ui.support;

import metadata.StringTable;

/**
 * The container a serialized declaration belongs to, with the resolver of its names.
 */
public class DeclarationContainer {
    public StringTable nameResolver;
}
