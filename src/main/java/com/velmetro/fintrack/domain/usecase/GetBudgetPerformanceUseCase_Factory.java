/*
 * Creates GetBudgetPerformanceUseCase instances backed by a FinanceRepository: create keeps the
 * repository provider, and each get() resolves a repository and hands it to newInstance, which
 * builds a new use case.
 */
package com.velmetro.fintrack.domain.usecase;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBudgetPerformanceUseCase_Factory implements Factory<GetBudgetPerformanceUseCase> {
  private final Provider<FinanceRepository> repositoryProvider;

  private GetBudgetPerformanceUseCase_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBudgetPerformanceUseCase get() {
    // Resolved per call; whether the same repository comes back each time depends on how the
    // provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetBudgetPerformanceUseCase_Factory create(
      Provider<FinanceRepository> repositoryProvider) {
    return new GetBudgetPerformanceUseCase_Factory(repositoryProvider);
  }

  public static GetBudgetPerformanceUseCase newInstance(FinanceRepository repository) {
    return new GetBudgetPerformanceUseCase(repository);
  }
}
