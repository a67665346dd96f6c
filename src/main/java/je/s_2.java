package je;

import java.util.List;

/** Shape under a shrunk name, from CallbackDispatcher (dispatch), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A builder of a copy of a function declaration; each setter returns the builder. */
public interface s_2 {

    s_2 A(int modality);

    s_2 B(ke.h_2 additionalAnnotations);

    s_2 C(me.w_2 substitution);

    s_2 H();

    t_2 a_7();

    s_2 b(Ye.x_2 type);

    s_2 d(List list);

    s_2 f(He.f_2 name);

    s_2 g(int kind);

    s_2 i();

    s_2 o();

    s_2 p();

    s_2 t();

    s_2 u(n_2 visibility);

    s_2 v();

    s_2 x();

    s_2 y(e_2 owner);
}
