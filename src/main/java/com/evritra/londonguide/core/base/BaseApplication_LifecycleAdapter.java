/*
 * Forwards lifecycle events to a BaseApplication. ON_START calls onMoveToStart, ON_STOP calls
 * onMoveToStop, and every other event is ignored.
 */
package com.evritra.londonguide.core.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseApplication_LifecycleAdapter implements GeneratedAdapter {
  final BaseApplication mReceiver;

  BaseApplication_LifecycleAdapter(BaseApplication mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass returns at once because no ON_ANY handler is dispatched here.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is given it must approve the call first. Without a logger the method always
      // runs.
      if (!hasLogger || logger.approveCall("onMoveToStart", 1)) {
        mReceiver.onMoveToStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToStop", 1)) {
        mReceiver.onMoveToStop();
      }
    }
  }
}
