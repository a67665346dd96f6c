package descriptor;

/** A format option that CommonUtils.createOptions puts into FormatOptions as a one-element set. */
public interface OptionSource {
}
