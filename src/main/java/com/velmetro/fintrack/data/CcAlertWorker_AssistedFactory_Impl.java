/*
 * Implements CcAlertWorker's assisted factory by forwarding each create call to a
 * CcAlertWorker_Factory, which supplies the repository itself. The two static methods each wrap a
 * new implementation in a provider and differ only in which Provider type they return.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CcAlertWorker_AssistedFactory_Impl implements CcAlertWorker_AssistedFactory {
  private final CcAlertWorker_Factory delegateFactory;

  CcAlertWorker_AssistedFactory_Impl(CcAlertWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CcAlertWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<CcAlertWorker_AssistedFactory> create(CcAlertWorker_Factory delegateFactory) {
    // InstanceFactory returns this one implementation object on every get, so each caller of the
    // provider shares it.
    return InstanceFactory.create(new CcAlertWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CcAlertWorker_AssistedFactory> createFactoryProvider(
      CcAlertWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CcAlertWorker_AssistedFactory_Impl(delegateFactory));
  }
}
