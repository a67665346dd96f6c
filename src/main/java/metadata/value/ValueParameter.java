package metadata.value;

import metadata.id.MemberName;

/** A value parameter of a function or constructor read from metadata. */
public interface ValueParameter {
    MemberName getName();
}
