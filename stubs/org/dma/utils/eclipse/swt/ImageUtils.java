/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import java.io.ByteArrayInputStream;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/**
 * Images from stored bytes (any format SWT reads).
 */
public class ImageUtils {

	public static Image createImage(byte[] data) {
		return new Image(Display.getDefault(), new ByteArrayInputStream(data));
	}

	/** Scaled so that its larger side is pixels long, keeping its proportions. */
	public static Image resizeImage(byte[] data, int pixels) {
		ImageData image = new ImageData(new ByteArrayInputStream(data));
		int max = Math.max(image.width, image.height);
		return new Image(Display.getDefault(), image.scaledTo(
				Math.max(1, image.width * pixels / max), Math.max(1, image.height * pixels / max)));
	}

}
