/*
 * Keeps the Application object in a static field set by onCreate, for getInstance, and carries a
 * shared public BITMAP field.
 */
package photoeditor.effects.mirrorrotation;

import android.app.Application;
import android.graphics.Bitmap;

public class EffectsApplication extends Application {
    public Bitmap BITMAP;
    private static EffectsApplication _instance;
    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;


    }
    public static EffectsApplication getInstance() {
        return _instance;
    }



}
