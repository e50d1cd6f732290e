/*
 * Acts as a launch screen that, on the first run only, schedules timed analytics events and then,
 * after 3 seconds, picks the next activity. With no connected network it goes straight to Menu.
 * Otherwise GetCountry fetches a reply on a background thread, and onPostExecute opens sss when
 * the reply's "country" field is "2". It opens Menu in every other case, including a failed
 * download or an unparseable reply. Each route clears the task, so back cannot return to this
 * screen.
 */
package com.evvelio.pridalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.pridalio.R;
import com.yandex.metrica.YandexMetrica;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class mmm extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //СТАРТ ЯНДЕКС МЕТРИКА===============================================================================================


        //  код используется для отслеживания истечения времени и отображения в отладочной консоли.
        int seconds[] = {10, 30, 60, 120, 300};

        SharedPreferences yandexPrefs = getSharedPreferences("first_time",MODE_PRIVATE);
        // The flag defaults to true, so only a launch before the flag has been written schedules
        // the events.
        if(yandexPrefs.getBoolean("firstTime", true)) {

            for (final int i : seconds) {
                // Posts one callback per entry; for example, 30 is posted for 30 * 1000 = 30000
                // ms. Each callback logs and reports an event naming its delay. The callbacks sit
                // on the main looper, not on this activity, so they still run after it finishes as
                // long as the process lives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("Event", "Event after " + i + " seconds");
                        YandexMetrica.reportEvent("Event after " + i + " seconds");
                    }
                }, i * 1000);
            }

        }

        // Written on every launch, whether or not the events were scheduled, so later launches
        // skip them.
        SharedPreferences.Editor yandexEditor = yandexPrefs.edit();
        yandexEditor.putBoolean("firstTime",false);
        yandexEditor.apply();

        //ЕНД ЯНДЕКС МЕТРИКА===============================================================================================

        setContentView(R.layout.mmm);


        // Waits 3000 ms before routing so the layout set above stays on screen first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(isConnectingToInternet()) {
                    new GetCountry().execute();
                }else {
                    Intent act = new Intent(getApplicationContext(), Menu.class);
                    // NEW_TASK with CLEAR_TASK replaces the whole task with Menu, and finish also
                    // ends this instance.
                    act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(act);
                    finish();
                }
            }
        }, 3000L);

    }

    private boolean isConnectingToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Returns false when there is no active network at all and also when a network exists but
        // is not connected.
        return info != null && info.isConnected();
    }

    private class GetCountry extends AsyncTask<Void, Void, Void>{
        /**
         * Filled on the background thread and read later in onPostExecute on the main thread.
         */
        private StringBuilder data = new StringBuilder();
        /**
         * Starts empty, so a failed fetch or parse still leaves a non-null value that routes to
         * Menu.
         */
        private String code="";

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                URL url = new URL("http://country-check.example/pridalio/index.php");
                try (InputStream stream = url.openStream()) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                    String inputLine;
                    // Lines are joined without separators, which leaves a JSON reply meaning the
                    // same because line breaks there are only whitespace.
                    while ((inputLine = reader.readLine()) != null)
                        data.append(inputLine);

                    reader.close();
                    stream.close();
                    return null;
                }

            } catch (Exception e){
                // Any failure is only printed, and data keeps whatever was read before the
                // failure.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // An empty body throws JSONException here, as does a reply without a country
                // field, and either case leaves code empty.
                JSONObject response = new JSONObject(data.toString());
                code = response.getString("country");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the exact string "2" selects sss; for example, "1", "02" or an empty code all
            // go to Menu.
            if (code.equals("2")){

                Intent act = new Intent(getApplicationContext(), sss.class);
                act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(act);
                finish();

            }else {

                Intent act = new Intent(getApplicationContext(), Menu.class);
                act.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(act);
                finish();

            }

        }
    }

}
