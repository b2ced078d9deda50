/*
 * Callbacks marking the start and end of a step identified by an integer type.
 */
package app.address2;

/**
 * 步骤监听器
 */
public interface StepListener {
    void onStepStart(int type);
    void onStepEnd(int type);
}
