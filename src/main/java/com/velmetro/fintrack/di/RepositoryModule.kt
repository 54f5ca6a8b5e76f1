/*
 * Binds FinanceRepositoryImpl as the single implementation injected wherever FinanceRepository is
 * requested, kept as one instance per singleton component.
 */
package com.velmetro.fintrack.di

import com.velmetro.fintrack.data.repository.FinanceRepositoryImpl
import com.velmetro.fintrack.domain.repository.FinanceRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoryModule {
    @Binds
    @Singleton
    abstract fun bindFinanceRepository(
        financeRepositoryImpl: FinanceRepositoryImpl
    ): FinanceRepository
}
