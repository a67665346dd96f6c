/*
 * Wraps a DelegateHandler by passing it unchanged to HandlerWrapper.
 */
package proxy;

import handler.DelegateHandler;

import wrap.HandlerWrapper;

public final class WrappedHandler extends HandlerWrapper {
  public WrappedHandler(DelegateHandler delegate) {
    super(delegate);
  }
}
