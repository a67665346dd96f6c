package I;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Image info that carries the capture result the image was taken with (a). */
public class b_2 implements C.H_2 {
    public final E.o_2 a;

    public b_2(E.o_2 a) {
        this.a = a;
    }
}
