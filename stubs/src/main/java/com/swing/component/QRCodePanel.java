// A small replacement for the outside package of the same name, written for this project.
package com.swing.component;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** A panel that shows the QR code of its text. */
public class QRCodePanel extends JPanel {
	private volatile String text;
	private volatile BufferedImage image;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public BufferedImage getImage() {
		return image;
	}

	/** Encodes the text into a QR code and repaints; showTip: tell the user when there is nothing to encode. */
	public void generateQRAction(boolean showTip) {
		String content = text;
		if (content == null || content.isEmpty()) {
			if (showTip) {
				JOptionPane.showMessageDialog(this, "Please enter a text first.");
			}
			return;
		}
		int size = Math.max(200, Math.min(getWidth(), getHeight()));
		try {
			image = MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
					size, size, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8")));
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, null);
		}
	}
}
