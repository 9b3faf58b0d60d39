/*
 * Keeps the single Application object in a static field so code without a Context can reach it,
 * and sets up the Fresco image pipeline before any screen shows an image. The wallet, licence
 * types, school favors and auto-quote settings are plain fields. Setters called elsewhere fill
 * them, and they are read back on demand; nothing here loads or expires them. The two certType
 * lookups scan their lists in order.
 */
package cn.branonex.coach;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import java.util.List;

import cn.branonex.coach.model.AutoFeedbackItem;
import cn.branonex.coach.model.Favor;
import cn.branonex.coach.model.Wallet;

/**
 * The app's Application: a process-wide Context for prefs, broadcasts and toasts, plus the data
 * cached for the whole process (wallet, licence types, favors, auto-quote settings).
 */
public class CustomApplication extends Application {

    /**
     * Assigned in onCreate and never cleared, so getInstance returns null only before the
     * process's Application has been created.
     */
    private static CustomApplication instance;

    private Wallet wallet;
    private List<AutoFeedbackItem> certs;
    private List<Favor> favors;
    private List<AutoFeedbackItem> autoFeedbackItems;

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate and before Fresco starts. While it is still null,
        // AppConfig.CACHE_DIR falls back to the JVM temp directory.
        instance = this;
        // Without a native library directory (a JVM host such as Robolectric) SoLoader has nothing
        // to load from; Fresco then decodes with its Java code only and keeps images in Java memory.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
            Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .experiment().setNativeCodeDisabled(true).build());
        } else {
            Fresco.initialize(this);
        }
    }

    /** Null until the wallet is first loaded. */
    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /** Licence types, loaded once per process; null until then. */
    public List<AutoFeedbackItem> getCerts() {
        return certs;
    }

    public void setCerts(List<AutoFeedbackItem> certs) {
        this.certs = certs;
    }

    public void setFavors(List<Favor> favors) {
        this.favors = favors;
    }

    public void setAutoFeedbackItems(List<AutoFeedbackItem> items) {
        this.autoFeedbackItems = items;
    }

    /** The school favor for the licence type, or null when not loaded or absent. */
    public Favor getFavor(int certType) {
        if (favors != null) {
            // Null entries are skipped, and when two entries share a cert type the earlier one
            // wins.
            for (Favor favor : favors) {
                if (favor != null && favor.getCertType() == certType) return favor;
            }
        }
        return null;
    }

    /** The auto-quote setting for the licence type, or null when not loaded or absent. */
    public AutoFeedbackItem getAutoFeedbackItem(int certType) {
        if (autoFeedbackItems != null) {
            for (AutoFeedbackItem item : autoFeedbackItems) {
                if (item != null && item.getCertType() == certType) return item;
            }
        }
        return null;
    }
}
