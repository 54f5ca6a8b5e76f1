/*
 * Builds ExpenseViewModel objects from ten dependencies: the Application, SharedPreferences, seven
 * use cases and the FinanceRepository. create stores one provider per dependency, get() resolves
 * them and newInstance passes them on to the view-model constructor. The repository is the
 * exception: its provider, not a repository, is handed to the view model, so the view model, not
 * this factory, decides when the repository is obtained. Each get() call constructs a new view
 * model.
 */
package com.velmetro.fintrack.ui;

import android.app.Application;
import android.content.SharedPreferences;

import com.velmetro.fintrack.domain.repository.FinanceRepository;
import com.velmetro.fintrack.domain.usecase.AddTransactionUseCase;
import com.velmetro.fintrack.domain.usecase.DetectRecurringTransactionsUseCase;
import com.velmetro.fintrack.domain.usecase.GenerateFinancialInsightsUseCase;
import com.velmetro.fintrack.domain.usecase.GetBudgetPerformanceUseCase;
import com.velmetro.fintrack.domain.usecase.GetCcCycleInfoUseCase;
import com.velmetro.fintrack.domain.usecase.GetSmartCardSuggestionUseCase;
import com.velmetro.fintrack.domain.usecase.GetTransactionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExpenseViewModel_Factory implements Factory<ExpenseViewModel> {
  /**
   * Resolved in get() along with the seven use cases and SharedPreferences, nine eager lookups in
   * all.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Unlike the other fields, this provider is handed to the view model as it is instead of being
   * resolved in get().
   */
  private final Provider<FinanceRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider;

  private final Provider<AddTransactionUseCase> addTransactionUseCaseProvider;

  private final Provider<GetBudgetPerformanceUseCase> getBudgetPerformanceUseCaseProvider;

  private final Provider<GenerateFinancialInsightsUseCase> generateFinancialInsightsUseCaseProvider;

  private final Provider<GetCcCycleInfoUseCase> getCcCycleInfoUseCaseProvider;

  private final Provider<GetSmartCardSuggestionUseCase> getSmartCardSuggestionUseCaseProvider;

  private final Provider<DetectRecurringTransactionsUseCase> detectRecurringTransactionsUseCaseProvider;

  /**
   * Private; instances come only from create. Every parameter has a distinct type, so a dependency
   * put in the wrong position here, in create or in newInstance fails to compile rather than
   * wiring the wrong object.
   */
  private ExpenseViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FinanceRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider,
      Provider<AddTransactionUseCase> addTransactionUseCaseProvider,
      Provider<GetBudgetPerformanceUseCase> getBudgetPerformanceUseCaseProvider,
      Provider<GenerateFinancialInsightsUseCase> generateFinancialInsightsUseCaseProvider,
      Provider<GetCcCycleInfoUseCase> getCcCycleInfoUseCaseProvider,
      Provider<GetSmartCardSuggestionUseCase> getSmartCardSuggestionUseCaseProvider,
      Provider<DetectRecurringTransactionsUseCase> detectRecurringTransactionsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getTransactionsUseCaseProvider = getTransactionsUseCaseProvider;
    this.addTransactionUseCaseProvider = addTransactionUseCaseProvider;
    this.getBudgetPerformanceUseCaseProvider = getBudgetPerformanceUseCaseProvider;
    this.generateFinancialInsightsUseCaseProvider = generateFinancialInsightsUseCaseProvider;
    this.getCcCycleInfoUseCaseProvider = getCcCycleInfoUseCaseProvider;
    this.getSmartCardSuggestionUseCaseProvider = getSmartCardSuggestionUseCaseProvider;
    this.detectRecurringTransactionsUseCaseProvider = detectRecurringTransactionsUseCaseProvider;
  }

  @Override
  public ExpenseViewModel get() {
    // Arguments are evaluated left to right, so the Application is resolved first and
    // DetectRecurringTransactionsUseCase last. Nine providers are called here, while
    // repositoryProvider is passed without get(); this compiles because the field's
    // dagger.internal.Provider type is accepted where newInstance declares a
    // javax.inject.Provider.
    return newInstance(applicationProvider.get(), repositoryProvider, sharedPreferencesProvider.get(), getTransactionsUseCaseProvider.get(), addTransactionUseCaseProvider.get(), getBudgetPerformanceUseCaseProvider.get(), generateFinancialInsightsUseCaseProvider.get(), getCcCycleInfoUseCaseProvider.get(), getSmartCardSuggestionUseCaseProvider.get(), detectRecurringTransactionsUseCaseProvider.get());
  }

  /**
   * Entry point for the dependency graph; it only stores the ten providers and resolves nothing
   * until get() is called.
   */
  public static ExpenseViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FinanceRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider,
      Provider<AddTransactionUseCase> addTransactionUseCaseProvider,
      Provider<GetBudgetPerformanceUseCase> getBudgetPerformanceUseCaseProvider,
      Provider<GenerateFinancialInsightsUseCase> generateFinancialInsightsUseCaseProvider,
      Provider<GetCcCycleInfoUseCase> getCcCycleInfoUseCaseProvider,
      Provider<GetSmartCardSuggestionUseCase> getSmartCardSuggestionUseCaseProvider,
      Provider<DetectRecurringTransactionsUseCase> detectRecurringTransactionsUseCaseProvider) {
    return new ExpenseViewModel_Factory(applicationProvider, repositoryProvider, sharedPreferencesProvider, getTransactionsUseCaseProvider, addTransactionUseCaseProvider, getBudgetPerformanceUseCaseProvider, generateFinancialInsightsUseCaseProvider, getCcCycleInfoUseCaseProvider, getSmartCardSuggestionUseCaseProvider, detectRecurringTransactionsUseCaseProvider);
  }

  /**
   * Declares the repository as a javax.inject.Provider, so any such provider can be supplied by a
   * caller outside the factory, and the view model receives no repository instance from this
   * method.
   */
  public static ExpenseViewModel newInstance(Application application,
      javax.inject.Provider<FinanceRepository> repositoryProvider,
      SharedPreferences sharedPreferences, GetTransactionsUseCase getTransactionsUseCase,
      AddTransactionUseCase addTransactionUseCase,
      GetBudgetPerformanceUseCase getBudgetPerformanceUseCase,
      GenerateFinancialInsightsUseCase generateFinancialInsightsUseCase,
      GetCcCycleInfoUseCase getCcCycleInfoUseCase,
      GetSmartCardSuggestionUseCase getSmartCardSuggestionUseCase,
      DetectRecurringTransactionsUseCase detectRecurringTransactionsUseCase) {
    // Arguments are forwarded in the order they arrive, which must match the view-model
    // constructor's parameter sequence.
    return new ExpenseViewModel(application, repositoryProvider, sharedPreferences, getTransactionsUseCase, addTransactionUseCase, getBudgetPerformanceUseCase, generateFinancialInsightsUseCase, getCcCycleInfoUseCase, getSmartCardSuggestionUseCase, detectRecurringTransactionsUseCase);
  }
}
