/*
 * createCall ignores its request and client arguments and returns null to every caller.
 */
package app.net;

import com.huawei.hms.network.embedded.ba_2;
import com.huawei.hms.network.embedded.da_2;
import com.huawei.hms.network.embedded.z9_2;

public abstract class ConnectionProvider {
    public static z9_2 createCall(da_2 httpRequest, ba_2 okHttpClient) {
        return null;
    }
}
