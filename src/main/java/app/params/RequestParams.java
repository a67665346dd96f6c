package app.params;

import app.base.BaseParams;

/**
 * Adds no members; all behaviour comes from BaseParams.
 */
public final class RequestParams extends BaseParams {
}
