package je;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A visitor of declarations: one method per kind of declaration, each given the caller's data. */
public interface l_2 {

    Object A(me.y_2 descriptor, Object data);

    Object C(me.w_2 descriptor, Object data);

    Object i(me.B_2 descriptor, Object data);

    Object a(me.J_2 propertyDescriptor, Object data);

    Object c(me.j descriptor, Object data);

    Object f(me.A_2 descriptor, Object data);

    Object v(me.D_2 descriptor, Object data);

    Object k(t_2 descriptor, Object data);

    Object h(me.K_2 descriptor, Object data);

    Object q(me.T_2 descriptor, Object data);

    Object r(me.L descriptor, Object data);

    Object s(me.k_2 descriptor, Object data);

    Object l(We.x_2 descriptor, Object data);
}
