/*
 * Implements WebDavWorker's assisted factory by forwarding each create call to a
 * WebDavWorker_Factory, which supplies the repository. The two static methods each wrap a new
 * implementation in a provider and differ only in the Provider type they return.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WebDavWorker_AssistedFactory_Impl implements WebDavWorker_AssistedFactory {
  private final WebDavWorker_Factory delegateFactory;

  WebDavWorker_AssistedFactory_Impl(WebDavWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebDavWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<WebDavWorker_AssistedFactory> create(
      WebDavWorker_Factory delegateFactory) {
    // InstanceFactory returns the same implementation object on every get of this provider.
    return InstanceFactory.create(new WebDavWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WebDavWorker_AssistedFactory> createFactoryProvider(
      WebDavWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WebDavWorker_AssistedFactory_Impl(delegateFactory));
  }
}
