package v;

/** Shape under a shrunk name, from MultiActionHandler (app.habit), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The zero-shutter-lag buffer of a camera control: c() and b() tell whether it is off (by use case or by flash mode), o() takes the next buffered image, e(image) hands one back to the camera for reprocessing. */
public interface q0_2 {
    boolean c();

    boolean b();

    C.I_2 o();

    boolean e(C.I_2 image);
}
