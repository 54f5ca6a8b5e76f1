/*
 * Puts BackupWorker's assisted factory into a string-keyed map of worker factories. The key is the
 * worker's fully qualified class name, so a lookup by that name finds this factory.
 */
package com.velmetro.fintrack.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velmetro.fintrack.data.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorker_AssistedFactory factory);
}
