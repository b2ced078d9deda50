/*
 * Hands out one shared AecManager through a holder class, and its methods do no processing: each
 * either does nothing or returns a fixed value, ignoring its arguments. Callers get false from
 * init and getHaveRef, 0 from process and getRefSampleRate, null from getAecEnergyInfo and -10
 * from resetEnergyInfo.
 */
package com.baidu.speech.spil.sdk.aec;

public class AecManager {

    public static final String TAG = "AecManager";

    /** Which debug audio stream a save is for; no debug saving is done, so none is named. */
    public enum SAVE_TYPE {
    }

    /**
     * Package-private, so code outside this package can reach the shared instance only through
     * getInstance.
     */
    AecManager() {
    }

    /**
     * The JVM creates INSTANCE when this holder class is first used, which is on the first
     * getInstance call.
     */
    private static class AECManagerHolder {
        private static final AecManager INSTANCE = new AecManager();
    }

    public static AecManager getInstance() {
        return AECManagerHolder.INSTANCE;
    }

    /**
     * Returns null rather than an array, so a caller must check before indexing.
     */
    public float[] getAecEnergyInfo() {
        return null;
    }

    public int resetEnergyInfo() {
        return -10;
    }

    public void free() {
    }

    public void setRefPrechargeFrame() {
    }

    private void checkProcessSection() {
    }

    private int getDebugAecRefWm(byte[] refData) {
        return -1;
    }

    private void saveDebugAecMicAndRefData(byte[] micData, int micOffset, int micSize, byte[] refData, int refOffset, int refSize, boolean micDelay) {
    }

    public void setRefFrame(){
    }

    public void resetAEC(int input) {
    }
    public void resetDebug() {
    }

    public boolean getHaveRef(){
        return  false;
    }

    public boolean init(String serialNumber, boolean enableDebug) {
        return false;
    }

    public int getRefSampleRate() {
        return 0;
    }

    /**
     * Leaves rawData and refData untouched and returns 0 whatever offsets and sizes are passed.
     */
    public int process(byte[] rawData, byte[] refData, int rawDataOffset, int rawDataSize, int timestamps, long refDataSize) {
        return 0;
    }

    private void saveDebugAudioData(byte[] audioData, int saveType, int dataType, SAVE_TYPE serialNumber) {
    }

    private void saveDebugStringToAecInfo(String infoStr) {
    }

    private void saveDebugAudioData(byte[] audioData, int saveType, int dataType, SAVE_TYPE serialNumber, boolean micDelay) {

    }

    private void saveDebugProcessSection(boolean beginEnd, int length, long time) {

    }

    private void saveOutfile(byte[] data, int type, int length, String totalFramePath) {

    }

}
