package app.errortypes;

import app.types.SimpleType;

public abstract class FallbackType extends SimpleType {
}
