/*
 * Holds the app's current environment as a lazily created singleton and keeps its int code in the
 * "env_config" SharedPreferences. init must run before setEnv, because preferences stays null
 * until then. setEnv updates the field, commits it, then notifies each registered listener.
 */
package com.quararen.switchenv;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EnvConfig {
    private static EnvConfig instance = null;
    /**
     * Static, but created only in the constructor, so registerListener before the first
     * getInstance call finds it null.
     */
    private static List<EnvConfig.EnvChangeListener> listeners = null;
    private SharedPreferences preferences = null;
    private EnvType currentEnv;

    private EnvConfig() {
        listeners = new CopyOnWriteArrayList<>();
        this.currentEnv = EnvType.Release;
    }

    public static EnvConfig getInstance() {
        synchronized (EnvConfig.class) {
            if (instance == null) {
                instance = new EnvConfig();
            }

            return instance;
        }
    }

    public void init(Application app, boolean isDebug) {
        this.preferences = app.getSharedPreferences("env_config", 0);
        // A missing key reads as Release's code; an unknown stored code also maps to Release
        // through fromValue.
        this.currentEnv = EnvType.fromValue(this.preferences.getInt("envType", EnvType.Release.getValue()));
    }

    public EnvType getEnv() {
        return this.currentEnv;
    }

    public void setEnv(EnvType env) {
        this.currentEnv = env;
        // commit writes synchronously, so the new value is stored before listeners run.
        this.preferences.edit().putInt("envType", env.getValue()).commit();

        for (EnvConfig.EnvChangeListener listener : listeners) {
            listener.onEnvChanged(this.currentEnv);
        }

    }

    public static void registerListener(EnvConfig.EnvChangeListener listener, boolean register) {
        if (register) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }

    }

    public interface EnvChangeListener {
        void onEnvChanged(EnvType env);
    }
}
