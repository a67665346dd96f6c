package s0;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Window insets: b() left, d() top, c() right, a() bottom; f(...) a copy with other system-window insets. */
public interface D0_2 {

    int a();

    int b();

    int c();

    int d();

    D0_2 f(int left, int top, int right, int bottom);
}
