package cn.branonex.coach.ui;

import com.amap.api.location.AMapLocation;

import cn.branonex.coach.utils.LocationHelper;

class StartPageLocationCallback implements LocationHelper.LocationCallback {
  final StartPageActivity activity;

  StartPageLocationCallback(StartPageActivity activity) {
    this.activity = activity;
  }

  /**
   * This callback is one-shot. It unregisters after the first result, success or failure, and the
   * location itself is not used.
   */
  @Override
  public void onLocationReceived(AMapLocation aMapLocation) {
    activity.locationHelper.removeCallback(this);
  }

  @Override
  public void onLocationFailed() {
    activity.locationHelper.removeCallback(this);
  }
}
