package cn.branonex.coach.ui;

import com.amap.api.location.AMapLocation;

import cn.branonex.coach.utils.LocationHelper;

class SignQRLocationCallback implements LocationHelper.LocationCallback {
  final SignQRActivity activity;

  SignQRLocationCallback(SignQRActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationReceived(AMapLocation aMapLocation) {
    // A null fix is shown as an error, but unlike onLocationFailed this path leaves the callback
    // registered.
    if (aMapLocation == null) {
      activity.showLocationError();
    }else{
      activity.refreshSignQr();

    }
  }

  @Override
  public void onLocationFailed() {
    activity.showLocationError();
    activity.locationHelper.removeCallback(this);
  }
}
