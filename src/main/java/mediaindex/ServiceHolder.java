/*
 * Holds an eager singleton plus a static, mutable shared ResourceHistoryAction reference.
 */
package mediaindex;

import app.catalog.ResourceHistoryAction;

public final class ServiceHolder {
    public static final ServiceHolder instance = new ServiceHolder();
    public static ResourceHistoryAction sharedService;
}
