/*
 * Builds WebDavWorker instances. get joins the caller's context and parameters with a repository
 * from the provider, and newInstance runs the constructor.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Provider;

public final class WebDavWorker_Factory {
  private final Provider<FinanceRepository> repositoryProvider;

  private WebDavWorker_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A repository is requested from the provider on each call instead of being held by the factory.
   */
  public WebDavWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get());
  }

  public static WebDavWorker_Factory create(Provider<FinanceRepository> repositoryProvider) {
    return new WebDavWorker_Factory(repositoryProvider);
  }

  public static WebDavWorker newInstance(Context context, WorkerParameters params,
      FinanceRepository repository) {
    return new WebDavWorker(context, params, repository);
  }
}
