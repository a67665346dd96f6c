/*
 * Binary version for metadata whose CURRENT value is 1.0.7. The constructor copies the caller's
 * array, so later changes to it do not alter the version.
 */
package metadata;

import checks.Preconditions;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

import java.util.Arrays;

public final class MetadataVersion extends BinaryVersion {

    public static final MetadataVersion CURRENT = new MetadataVersion(1, 0, 7);

    static {
        // Builds an empty version during class initialization and discards it.
        new MetadataVersion();
    }

    public MetadataVersion(int... numbers) {
        super(Arrays.copyOf(requireNumbers(numbers), numbers.length));
    }

    // Validates the argument before it is handed to the superclass constructor.
    private static int[] requireNumbers(int[] numbers) {
        Preconditions.checkNotNull(numbers, "numbers");
        return numbers;
    }
}
