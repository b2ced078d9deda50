/*
 * Shared static int fields, each starting at 0 or 1. None is final, so any code can change a
 * value, and every reader sees the same changed value.
 */
package app.splash;

/**
 * 静态整型标志集合
 */
public final class StateCodes {

    /**
     * Only counterA starts at 1; counterB through counterG start at 0.
     */
    public static int counterA = 1;
    public static int counterB = 0;
    public static int counterC = 0;
    public static int counterD = 0;
    public static int counterE = 0;
    public static int counterF = 0;
    public static int counterG = 0;

    public static int slotA = 0;
    public static int slotB = 1;
    public static int slotC = 1;
    public static int slotD = 1;
    public static int slotE = 1;
    public static int slotF = 0;
    public static int slotG = 0;
    public static int slotH = 0;
    public static int slotI = 1;
    public static int slotJ = 1;
    public static int slotK = 1;
    public static int slotL = 1;
    public static int slotM = 1;
    public static int slotN = 1;
    public static int slotO = 1;
    public static int slotP = 1;
    public static int slotQ = 1;
    public static int slotR = 0;
    public static int slotS = 0;
    public static int slotT = 0;
    public static int slotU = 0;
    public static int slotV = 1;
    public static int slotW = 1;
    public static int slotX = 1;
    public static int slotY = 1;
    public static int slotZ = 1;
}
