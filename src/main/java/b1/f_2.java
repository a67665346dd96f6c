package b1;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** Shape under a shrunk name: the WebView provider's supported features (i) and its converter between framework and compat objects; only the members the hubs implement. */
public interface f_2 {
    String[] i();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
