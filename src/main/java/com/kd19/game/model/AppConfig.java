package com.kd19.game.model;

/**
 * The app's settings from the server's version check ("version" in its reply, by field name).
 */
public class AppConfig {
	public String versionNumber;
	public String appUrl;
	public String appCommentUrl;
	public String appShareUrl;
	public String description;
	public int recommend;
	public int openInner;
	public String recommendUrl;
	public String recommendDescr;
	public String recommendSchemes;
	public int recommendDay;
	public String appStoreId;
	public String recommendAppStoreId;
	public int recommendUrlType;
	public int recommendOpenInner;
}
