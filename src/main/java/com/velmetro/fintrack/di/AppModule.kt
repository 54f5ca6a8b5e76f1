/*
 * Dagger module supplying the one SharedPreferences instance that injected classes receive.
 */
package com.velmetro.fintrack.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Being an object, its provider runs without any module instance.
 */
@Module
object AppModule {

    /**
     * The app's settings file, "app_settings", which DbProfileManager and the workers read too.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
}
