package com.velmetro.fintrack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SmsReceiver, in the shape Hilt's @AndroidEntryPoint processor writes for a
 * BroadcastReceiver: injects the receiver's fields from the application's component on the first
 * onReceive.
 */
public abstract class Hilt_SmsReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SmsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSmsReceiver(UnsafeCasts.<SmsReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
