package E;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A read-only copy of an options bundle. */
public class V_2 {
    public final java.util.Map<c_2, Object> options;

    public V_2(java.util.Map<c_2, Object> options) {
        this.options = options;
    }

    public static V_2 a(T_2 bundle) {
        return new V_2(new java.util.LinkedHashMap<>(bundle.options));
    }
}
