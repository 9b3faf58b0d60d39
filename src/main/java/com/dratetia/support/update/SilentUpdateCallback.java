package com.dratetia.support.update;

/**
 * Answer of a silent update check: onConfirm when a newer version can be downloaded, onCancel
 * when there is none.
 */
public abstract class SilentUpdateCallback {

    public abstract void onConfirm(UpdateInfo updateInfo);

    public abstract void onCancel(UpdateInfo updateInfo);
}
