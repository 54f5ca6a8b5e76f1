/*
 * Fills the repository field of a ServerService. injectMembers pulls a repository from the
 * provider and hands it to injectRepository for assignment.
 */
package com.velmetro.fintrack.data;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ServerService_MembersInjector implements MembersInjector<ServerService> {
  private final Provider<FinanceRepository> repositoryProvider;

  private ServerService_MembersInjector(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ServerService instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<ServerService> create(
      Provider<FinanceRepository> repositoryProvider) {
    return new ServerService_MembersInjector(repositoryProvider);
  }

  /**
   * Direct field assignment requires ServerService.repository to remain non-private and keep this
   * name.
   */
  public static void injectRepository(ServerService instance, FinanceRepository repository) {
    instance.repository = repository;
  }
}
