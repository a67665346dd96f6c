package palette;

/**
 * Background colours of the weather screen, one per kind of weather; DEFAULT when the text names
 * none of them.
 */
public final class WeatherColors {
    public static final int DEFAULT = 0xFF4A90E2;
    public static final int SUNNY = 0xFFFFA726;
    public static final int CLOUDY = 0xFF78909C;
    public static final int RAINY = 0xFF5C6BC0;
    public static final int SNOWY = 0xFF81D4FA;
    public static final int FOGGY = 0xFF9E9E9E;

    private WeatherColors() {
    }
}
