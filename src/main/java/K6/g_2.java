package K6;

/** A handler of the file share server's requests for one route: b gets the request and its response. */
public interface g_2 {

    void b(c_2 request, a_2 response);
}
