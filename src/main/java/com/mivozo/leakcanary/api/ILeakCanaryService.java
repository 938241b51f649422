/*
 * Declares the leak service: install with the application, then pass objects to watch.
 */
package com.mivozo.leakcanary.api;

import android.app.Application;

public interface ILeakCanaryService {

    void install(Application application);
    void watch(Object object);
}
