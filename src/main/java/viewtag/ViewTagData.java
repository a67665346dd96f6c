package viewtag;

/**
 * Data kept on a view under its own tag key (AppUtils.setTagData).
 */
public class ViewTagData {
}
