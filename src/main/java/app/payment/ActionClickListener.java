package app.payment;

/**
 * The SMS pay check: the order, SMS and phone number that the last code was sent for, kept by
 * SendSmsCallback from the server's answer.
 */
public class ActionClickListener {
    public static String orderId;
    public static String smsId;
    public static String mobile;
}
