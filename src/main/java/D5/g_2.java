package D5;

/**
 * Shape under a shrunk name, from ActionHandler (app.adapter), whose type-16 constructors keep
 * one or two of these in an array; the app never reaches that branch, so it has no members.
 */
public class g_2 {
}
