package com.devlomi.fireapp.activities.placespicker;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

/**
 * Builds the picker's view model over the application's context; it must only be asked for that type.
 */
final class PlacesPickerViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    final Context context;

    PlacesPickerViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PlacesPickerViewModel(context);
    }
}
