/*
 * Implements RateUpdateWorker's assisted factory by handing each create call to a
 * RateUpdateWorker_Factory, which adds the repository before constructing the worker. Both static
 * methods wrap a fresh implementation in a provider; their only difference is the Provider type
 * returned.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RateUpdateWorker_AssistedFactory_Impl implements RateUpdateWorker_AssistedFactory {
  private final RateUpdateWorker_Factory delegateFactory;

  RateUpdateWorker_AssistedFactory_Impl(RateUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RateUpdateWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<RateUpdateWorker_AssistedFactory> create(
      RateUpdateWorker_Factory delegateFactory) {
    // The wrapped instance is fixed, so every get on the returned provider yields the same
    // implementation object.
    return InstanceFactory.create(new RateUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RateUpdateWorker_AssistedFactory> createFactoryProvider(
      RateUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RateUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
