/*
 * Factory that ignores the requested class and always builds a MainViewModel bound to the
 * main-thread coroutine dispatcher.
 */
package com.devlomi.fireapp.activities.main;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import kotlinx.coroutines.Dispatchers;

public final class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MainViewModel(Dispatchers.getMain());
    }
}
