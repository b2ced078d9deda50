package app.qrcode.ui;

/**
 * Base of the QR code screen's feature switch sets; a subclass declares its switches.
 */
public abstract class BaseFeatureSwitches {
}
