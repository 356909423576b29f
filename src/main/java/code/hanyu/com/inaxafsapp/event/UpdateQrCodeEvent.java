/*
 * Holds one QR code string, set by the constructor and readable as a public field.
 */
package code.hanyu.com.inaxafsapp.event;

public class UpdateQrCodeEvent {
    public String qrCode;

    public UpdateQrCodeEvent(String qrCode) {
        this.qrCode = qrCode;
    }
}
