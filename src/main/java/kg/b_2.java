package kg;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The builder of a tap-target guide: c the view it points at, d and e its two texts, f, g
 * and h their colours and the background colour, I and J the background and focal shapes, s the
 * state listener; b() shows it. The guide library is not on this build, so b() shows nothing.
 */
public class b_2 {
    public Object c;
    public boolean b;
    public CharSequence d;
    public CharSequence e;
    public int f;
    public int g;
    public int h;
    public Object I;
    public Object J;
    public Object s;

    public void b() {
    }
}
