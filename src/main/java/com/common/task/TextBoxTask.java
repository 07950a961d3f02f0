/*
 * Timer task that, on each run, prints a marker line and asks its QR code panel to regenerate,
 * passing false.
 */
package com.common.task;

import com.swing.component.QRCodePanel;

import java.util.TimerTask;

/**
 * path: TextBoxTask<br>
 */
public class TextBoxTask extends TimerTask {

    private QRCodePanel qrCodePanel;

    public TextBoxTask(QRCodePanel qrCodePanel) {
        this.qrCodePanel = qrCodePanel;
    }

    @Override
    public void run() {
        System.out.println("$$$$$");
        qrCodePanel.generateQRAction(false);
    }

}
