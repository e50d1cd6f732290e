// Stand-in for androidx.appcompat's AppCompatActivity (served only as an AAR that Maven
// can't put on a class path): the app uses only android.app.Activity's members through it.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
