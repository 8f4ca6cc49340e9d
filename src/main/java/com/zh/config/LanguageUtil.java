package com.zh.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zh.common.utils.SpUtil;

import java.util.Locale;

/**
 * The app's language. The setting is a code kept in SpUtil under "language": zh_CN, en, it_IT,
 * fr_FR, de_DE, es_ES, ru_RU, pl_PL, pt_PT or ar_AR. Changing it updates the resources of the
 * given context (so the screen can re-read its strings at once) and of the application; every
 * screen applies the saved setting when it is created.
 */
public class LanguageUtil {
    public static final String KEY_LANGUAGE = "language";

    /**
     * Switches the app to locale; with persistence the choice is also saved as the setting.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persistence) {
        if (context == null || locale == null) {
            return;
        }
        apply(context, locale);
        if (persistence) {
            SpUtil.setStringSF(KEY_LANGUAGE, toCode(locale));
        }
    }

    /**
     * Switches the app to the language of a setting code (e.g. "it_IT"). An empty code changes
     * nothing.
     */
    public static void changeAppLanguage(Context context, String language, boolean persistence) {
        if (context == null || TextUtils.isEmpty(language)) {
            return;
        }
        apply(context, toLocale(language));
        if (persistence) {
            SpUtil.setStringSF(KEY_LANGUAGE, language);
        }
    }

    /**
     * The saved language code; before the user chose one, the code matching the device language
     * (English when the app has no such language).
     */
    @SuppressWarnings("deprecation")
    public static String getLanguageSetting() {
        String saved = SpUtil.getStringSF(KEY_LANGUAGE);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        Locale system = Resources.getSystem().getConfiguration().locale;
        String language = system == null ? "" : system.getLanguage();
        switch (language) {
            case "zh":
                return "zh_CN";
            case "it":
                return "it_IT";
            case "fr":
                return "fr_FR";
            case "de":
                return "de_DE";
            case "es":
                return "es_ES";
            case "ru":
                return "ru_RU";
            case "pl":
                return "pl_PL";
            case "pt":
                return "pt_PT";
            case "ar":
                return "ar_AR";
            default:
                return "en";
        }
    }

    /**
     * Applies the saved language, if any, to the context's resources. Used by the base classes.
     */
    public static void applySavedLanguage(Context context) {
        String saved = SpUtil.getStringSF(KEY_LANGUAGE);
        if (context != null && !TextUtils.isEmpty(saved)) {
            apply(context, toLocale(saved));
        }
    }

    private static Locale toLocale(String code) {
        String[] parts = code.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    private static String toCode(Locale locale) {
        return TextUtils.isEmpty(locale.getCountry())
                ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        update(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            update(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (locale.equals(configuration.locale)) {
            return;
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
