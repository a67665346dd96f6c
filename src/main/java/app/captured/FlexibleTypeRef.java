package app.captured;

import app.collections.TypeMember;

public interface FlexibleTypeRef extends TypeMember {
}
