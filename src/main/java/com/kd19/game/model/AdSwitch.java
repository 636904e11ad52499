/*
 * Holds the ad switches as plain public fields that ConfigLoader.fill sets by reflection from the
 * JSON keys of the same name. A key missing from the reply leaves 0 in an int field and an empty
 * string in a String field, and renaming a field breaks its mapping.
 */
package com.kd19.game.model;

/**
 * The ad switches from the server's version check ("adswitch" in its reply, by field name).
 */
public class AdSwitch {
	public int openYoumi;
	public int openYoumiInner;
	public int openDomob;
	public int openDomobInner;
	public int openLimeiInner;
	public int openLimei;
	public int openDianruInner;
	public int openDianru;
	public int openAppRecommend;
	public int openComment;
	public int intExtend1;
	public int intExtend2;
	public int intExtend3;
	public int intExtend4;
	public int intExtend5;
	public int intExtend6;
	public int openWall;
	public int openScreen;
	public int openBaijin;
	public int openQiucai;
	public int buyReceiptCheck;
	public int openCustomAd;
	public String stringExtend1;
	public String stringExtend2;
	public String stringExtend3;
	public String stringExtend4;
	public String stringExtend5;
	public String stringExtend6;
}
