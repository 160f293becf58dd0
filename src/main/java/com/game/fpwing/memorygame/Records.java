/*
 * Process-wide static state shared between screens: scores, level and first-play flag.
 */
package com.game.fpwing.memorygame;

public class Records {
    public static long score = 0;
    public static long scoreFromGoogle = 0;
    public static String level = "";
    public static long levelnum = 0;
    public static boolean IsFirstTime = true;
}
