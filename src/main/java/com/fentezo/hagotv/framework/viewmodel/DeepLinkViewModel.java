package com.fentezo.hagotv.framework.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.i;
import android.net.Uri;

public class DeepLinkViewModel extends ViewModel {

    /**
     * Created together with the view model, so the field is never null.
     */
    private i<Uri> uriLiveData = new i<>();

}
