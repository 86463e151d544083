/* Stand-in for com.swtdesigner.ResourceManager (not served by any registry), written from this program's callers: called members only. */
package com.swtdesigner;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Cache of images made from descriptors, freed by dispose().
 */
public class ResourceManager {

	private static final Map<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();

	/** Descriptor of an image file on disk. */
	public static ImageDescriptor getImageDescriptor(String path) {
		return ImageDescriptor.createFromFile(null, path);
	}

	/** The image of the descriptor, made once and then shared. */
	public static Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null) return null;
		Image image = images.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			images.put(descriptor, image);
		}
		return image;
	}

	public static void dispose() {
		for (Image image : images.values()) image.dispose();
		images.clear();
	}

}
