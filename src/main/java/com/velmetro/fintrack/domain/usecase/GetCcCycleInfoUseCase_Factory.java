/*
 * Creates GetCcCycleInfoUseCase instances around a FinanceRepository: create stores the provider,
 * get() resolves the repository at call time, and newInstance constructs a fresh use case from it.
 */
package com.velmetro.fintrack.domain.usecase;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCcCycleInfoUseCase_Factory implements Factory<GetCcCycleInfoUseCase> {
  private final Provider<FinanceRepository> repositoryProvider;

  private GetCcCycleInfoUseCase_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCcCycleInfoUseCase get() {
    // Every call produces a new use case; only the repository may be shared, depending on the
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetCcCycleInfoUseCase_Factory create(Provider<FinanceRepository> repositoryProvider) {
    return new GetCcCycleInfoUseCase_Factory(repositoryProvider);
  }

  public static GetCcCycleInfoUseCase newInstance(FinanceRepository repository) {
    return new GetCcCycleInfoUseCase(repository);
  }
}
