package app.typeloader;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Told when a page is selected, while pages scroll, and at each progress step. */
public interface Y_2 {

    void onSelected(int position);

    void onScrolled(int position, float offset);

    void onProgressStep(int step);
}
