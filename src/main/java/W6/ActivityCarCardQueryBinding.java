package W6;

public final class ActivityCarCardQueryBinding {
}
