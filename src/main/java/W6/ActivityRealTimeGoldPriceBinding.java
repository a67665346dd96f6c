package W6;

public final class ActivityRealTimeGoldPriceBinding {
}
