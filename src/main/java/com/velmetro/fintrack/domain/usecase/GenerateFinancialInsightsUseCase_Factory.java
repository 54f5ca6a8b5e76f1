/*
 * Creates GenerateFinancialInsightsUseCase instances from two dependencies, a FinanceRepository
 * and a GetBudgetPerformanceUseCase. create captures both providers, get() resolves them, and
 * newInstance passes them to the constructor in that order, producing a new use case per call.
 */
package com.velmetro.fintrack.domain.usecase;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GenerateFinancialInsightsUseCase_Factory implements Factory<GenerateFinancialInsightsUseCase> {
  private final Provider<FinanceRepository> repositoryProvider;

  private final Provider<GetBudgetPerformanceUseCase> getBudgetPerformanceUseCaseProvider;

  private GenerateFinancialInsightsUseCase_Factory(Provider<FinanceRepository> repositoryProvider,
      Provider<GetBudgetPerformanceUseCase> getBudgetPerformanceUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getBudgetPerformanceUseCaseProvider = getBudgetPerformanceUseCaseProvider;
  }

  @Override
  public GenerateFinancialInsightsUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved before the
    // budget-performance use case each time get() runs.
    return newInstance(repositoryProvider.get(), getBudgetPerformanceUseCaseProvider.get());
  }

  public static GenerateFinancialInsightsUseCase_Factory create(
      Provider<FinanceRepository> repositoryProvider,
      Provider<GetBudgetPerformanceUseCase> getBudgetPerformanceUseCaseProvider) {
    return new GenerateFinancialInsightsUseCase_Factory(repositoryProvider, getBudgetPerformanceUseCaseProvider);
  }

  /**
   * Static, so a caller already holding both objects can build the use case without a factory
   * instance; the argument order must match the constructor.
   */
  public static GenerateFinancialInsightsUseCase newInstance(FinanceRepository repository,
      GetBudgetPerformanceUseCase getBudgetPerformanceUseCase) {
    return new GenerateFinancialInsightsUseCase(repository, getBudgetPerformanceUseCase);
  }
}
