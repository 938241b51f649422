package com.fentezo.hagotv.liveroom.model;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

/**
 * Builds the live room's view models. The room screen and its fragments and dialogs pass this
 * factory with the activity as scope, so they all share the same LiveRoomViewModel.
 */
public class LiveRoomViewModelFactory implements ViewModelProvider.Factory {
    private static final LiveRoomViewModelFactory INSTANCE = new LiveRoomViewModelFactory();

    private LiveRoomViewModelFactory() {
    }

    public static LiveRoomViewModelFactory getInstance() {
        return INSTANCE;
    }

    public static LiveRoomViewModelFactory create() {
        return INSTANCE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LiveRoomViewModel.class)) {
            return (T) new LiveRoomViewModel();
        }
        try {
            return modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
