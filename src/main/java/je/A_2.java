package je;

import java.util.List;

import names.QualifiedClassId;

/** A request for a class by id with the counts of its type parameters; equal when both are. */
public final class A_2 {
    public final QualifiedClassId classId;
    public final List typeParametersCount;

    public A_2(QualifiedClassId classId, List typeParametersCount) {
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof A_2)) {
            return false;
        }
        A_2 that = (A_2) other;
        return classId.equals(that.classId) && typeParametersCount.equals(that.typeParametersCount);
    }

    @Override
    public int hashCode() {
        return classId.hashCode() * 31 + typeParametersCount.hashCode();
    }
}
