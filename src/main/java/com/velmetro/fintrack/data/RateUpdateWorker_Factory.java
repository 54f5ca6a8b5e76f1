/*
 * Builds RateUpdateWorker instances. get pairs the caller's context and parameters with a
 * repository from the provider and delegates construction to newInstance.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Provider;

public final class RateUpdateWorker_Factory {
  private final Provider<FinanceRepository> repositoryProvider;

  private RateUpdateWorker_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The provider is queried on every call rather than once when this factory is created.
   */
  public RateUpdateWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get());
  }

  public static RateUpdateWorker_Factory create(Provider<FinanceRepository> repositoryProvider) {
    return new RateUpdateWorker_Factory(repositoryProvider);
  }

  public static RateUpdateWorker newInstance(Context context, WorkerParameters params,
      FinanceRepository repository) {
    return new RateUpdateWorker(context, params, repository);
  }
}
