/*
 * Hands out one lazily created instance of each preferences class. Each getter creates its
 * instance on the first call and returns that same object on later calls. This sharing matters for
 * UserPrefs, whose cached user and listener list live inside the instance.
 */
package cn.branonex.coach.prefs;

public class PrefsFactory {
    static BasePrefs basePrefs;
    static UserPrefs userPrefs;
    static LocationPrefs locationPrefs;
    static TipsPrefs tipsPrefs;
    static CommonPrefs commonPrefs;

    public static BasePrefs getBasePrefs(){
        if(basePrefs == null){
            basePrefs = new BasePrefs();
        }
        return basePrefs;
    }

    public static UserPrefs getUserPrefs(){
        if(userPrefs == null){
            userPrefs = new UserPrefs();
        }
        return userPrefs;
    }

    public static LocationPrefs getLocationPrefs(){
        if(locationPrefs == null){
            locationPrefs = new LocationPrefs();
        }
        return locationPrefs;
    }

    public static TipsPrefs getTipsPrefs(){
        if(tipsPrefs == null){
            tipsPrefs = new TipsPrefs();
        }
        return tipsPrefs;
    }

    public static CommonPrefs getCommonPrefs(){
        if(commonPrefs == null){
            commonPrefs = new CommonPrefs();
        }
        return commonPrefs;
    }
}
