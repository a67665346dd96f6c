package app.capture;

import java.util.HashMap;

/**
 * The registered pieces of work (DownloadFragment), by key.
 */
public class DownloadFragmentMap extends HashMap {
}
