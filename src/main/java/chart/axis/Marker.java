package chart.axis;

/**
 * A view drawn over a chart at a highlighted value.
 */
public interface Marker {
}
