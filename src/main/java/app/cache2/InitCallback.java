/*
 * Callback with a single boolean result; BuglyInitializer hands it to TbsCoreUtils.initTbs.
 */
package app.cache2;

public interface InitCallback {
   void onResult(boolean z);
}
