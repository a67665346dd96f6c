/*
 * Adds nothing to BaseParams; only the type name differs.
 */
package app.params;

import stream.BaseParams;

public final class RequestParams extends BaseParams {
}
