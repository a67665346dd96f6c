package E6;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2); only the members it implements:
 * verifyCrcChecksum takes the two header CRC bytes of a gzip body, cancelPayTask ends the loading
 * state of an Alipay PayTask.
 */
public interface u_2 {
    void verifyCrcChecksum(Object bytes);

    void cancelPayTask();
}
