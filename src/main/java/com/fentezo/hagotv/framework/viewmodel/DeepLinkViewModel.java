/*
 * Holds one Uri in a MutableLiveData, created empty along with the ViewModel instance.
 */
package com.fentezo.hagotv.framework.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;

public class DeepLinkViewModel extends ViewModel {

    private MutableLiveData<Uri> uriLiveData = new MutableLiveData<>();

}
