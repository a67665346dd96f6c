package J6;

/**
 * Shape under a shrunk name, from ResponseHandler (app.adapter): the chunked-transfer sink put in
 * front of a connection (see E6.m_2); the app never reaches that branch.
 */
public class b_2 extends E6.m_2 {
}
