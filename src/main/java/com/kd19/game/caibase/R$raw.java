package com.kd19.game.caibase;

/**
 * Sound files; cancel and enter match the names passed to ClickLogger.playSound.
 */
public final class R$raw {
    public static int cancel = 2130968576;
    public static int coin = 2130968577;
    public static int enter = 2130968578;
    public static int haha = 2130968579;
    public static int musicloop = 2130968580;
}
