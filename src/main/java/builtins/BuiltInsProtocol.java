package builtins;

import serialization.ExtensionProtocol;

/**
 * The extension keys of the serialized built-in declarations.
 */
public class BuiltInsProtocol extends ExtensionProtocol {
}
