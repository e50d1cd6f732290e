package com.evvelio.pridalio;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class pridalio extends Application {

    // Вставьте сюда ваш API-ключ.
    private static final String API_KEY = "YOUR_APPMETRICA_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // Создание объекта конфигурации для инициализации AppMetrica SDK.

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(API_KEY).build();

        // Инициализация приложения AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
