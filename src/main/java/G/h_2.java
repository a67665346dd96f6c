package G;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter), whose kind-22 constructor takes
 * one with a presenter; the app never reaches that branch, so it has no members.
 */
public class h_2 {
}
