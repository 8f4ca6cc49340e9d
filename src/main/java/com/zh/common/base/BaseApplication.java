package com.zh.common.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zh.common.di.module.ClientModule;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.config.LanguageUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Base of the app's Application. onCreate makes the application and its context reachable
 * statically, gives the utilities their context, applies the saved language, hands the base URL
 * to ClientModule and starts ARouter. Subclasses call super.onCreate() first.
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    /**
     * System property that overrides getBaseUrl(), e.g. to point the app at a local API stand-in.
     */
    public static final String BASE_URL_PROPERTY = "phonefilm.baseUrl";

    /**
     * The route tables ARouter would find by scanning the dex files: the app's and the login
     * module's roots, and arouter-api's own services (interceptor and autowired).
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$login",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private static BaseApplication ins;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getIns() {
        return ins;
    }

    /**
     * Whether the server's resultCode is carried into ApiException (see ExceptionHandler).
     */
    public boolean getIsNewFrame() {
        return false;
    }

    /**
     * Base URL of the server API, ending with '/'. Subclasses override it.
     */
    protected String getBaseUrl() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        context = getApplicationContext();
        SpUtil.init(context);
        ToastUtils.init(context);
        LanguageUtil.applySavedLanguage(context);
        ClientModule.getInstance().setBaseUrl(System.getProperty(BASE_URL_PROPERTY, getBaseUrl()));
        initRouter();
    }

    /**
     * ARouter finds its route tables by reading the app's dex files, which does not work
     * everywhere. So they are registered by name first, the way ARouter's Gradle plugin does it
     * (LogisticsCenter's private register(String)), and ARouter is started afterwards.
     */
    private void initRouter() {
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
        } catch (NoSuchMethodException e) {
            register = null;
            LogUtil.e(TAG, "ARouter has no LogisticsCenter.register(String): " + e);
        }
        for (String className : ROUTE_CLASSES) {
            if (register == null) {
                break;
            }
            try {
                register.invoke(null, className);
            } catch (Exception e) {
                // A missing class fails inside register (ARouter's logger is not set yet).
                LogUtil.e(TAG, "could not register " + className + ": " + e.getCause());
            }
        }
        boolean wasStarted = readStaticBoolean(ARouter.class, "hasInit");
        ARouter.init(this);
        if (wasStarted) {
            // ARouter starts once per process; a later Application in the same process (as in
            // tests) must replace the context ARouter kept from the first one.
            writeStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
            writeStatic(LogisticsCenter.class.getName(), "mContext", this);
        }
    }

    private static boolean readStaticBoolean(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }

    private static void writeStatic(String owner, String name, Object value) {
        try {
            Field field = Class.forName(owner).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            LogUtil.e(TAG, "could not update " + owner + "." + name + ": " + e);
        }
    }
}
