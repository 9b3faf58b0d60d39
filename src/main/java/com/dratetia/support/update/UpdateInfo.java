package com.dratetia.support.update;

/**
 * The update server's answer: the newest version, where to download it, and how many minutes to
 * wait before asking again.
 */
public class UpdateInfo {
    public int versionCode;
    public String downloadPath;
    public String interval = "0";
}
