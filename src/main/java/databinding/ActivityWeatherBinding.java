package databinding;

public final class ActivityWeatherBinding {
}
