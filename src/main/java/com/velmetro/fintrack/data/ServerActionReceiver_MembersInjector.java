/*
 * Fills the repository field of a ServerActionReceiver. injectMembers takes a repository from the
 * provider and passes it to injectRepository, which writes the field.
 */
package com.velmetro.fintrack.data;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ServerActionReceiver_MembersInjector implements MembersInjector<ServerActionReceiver> {
  private final Provider<FinanceRepository> repositoryProvider;

  private ServerActionReceiver_MembersInjector(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ServerActionReceiver instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<ServerActionReceiver> create(
      Provider<FinanceRepository> repositoryProvider) {
    return new ServerActionReceiver_MembersInjector(repositoryProvider);
  }

  /**
   * Writes the field directly, so repository on ServerActionReceiver must stay visible to this
   * package; making it private or renaming it breaks this line.
   */
  public static void injectRepository(ServerActionReceiver instance,
      FinanceRepository repository) {
    instance.repository = repository;
  }
}
