/*
 * Injects ServerService's fields once, in onCreate, from a component supplied by a lazily built
 * ServiceComponentManager. The manager is created under double-checked locking, and
 * generatedComponent reads through it.
 */
package com.velmetro.fintrack.data;

import android.app.Service;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ServerService, in the shape Hilt's @AndroidEntryPoint processor writes for a Service:
 * injects the service's fields from the ServiceC component in onCreate.
 */
public abstract class Hilt_ServerService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set before any code that follows
    // the subclass's own call to super.onCreate.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so an injection that throws is not tried again.
      injected = true;
      ((ServerService_GeneratedInjector) this.generatedComponent()).injectServerService(UnsafeCasts.<ServerService>unsafeCast(this));
    }
  }
}
