// Stands in for MVPArms' di.component.AppComponent under its obfuscated name (com.jess.arms, not
// served); the letters follow the real declaration order (f and h, unused, are left out).
package com.jess.arms.b.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface a_2 extends AppComponent {
    default Application a() {
        return application();
    }

    default AppManager b() {
        return appManager();
    }

    default IRepositoryManager c() {
        return repositoryManager();
    }

    default RxErrorHandler d() {
        return rxErrorHandler();
    }

    default ImageLoader e() {
        return imageLoader();
    }

    default Gson g() {
        return gson();
    }

    default Map<String, Object> i() {
        return extras();
    }
}
