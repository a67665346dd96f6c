// Stand-in for the QQ open SDK (com.tencent), written for this app: QQ sign-in is not available
// here, so this never signs in.
// Whether the SDK's native security library is loaded; set by the code that loads it.
package com.tencent.open.web.security;

public class JniInterface {
    public static boolean isJniOk = false;
}
