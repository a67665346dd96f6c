package p;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A menu presenter: d its own menu, f the callback it forwards to, z the id of the sub-menu opened last. */
public class k_2 {
    public MenuBuilder d;
    public MenuPresenter.Callback f;
    public int z;
}
