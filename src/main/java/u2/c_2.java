package u2;

import com.contrarywind.view.WheelView;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A date picker's wheels: c the month wheel, d the day wheel; j the first year shown. */
public final class c_2 {
    public WheelView c;
    public WheelView d;
    public int j;
}
