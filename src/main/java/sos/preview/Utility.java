package sos.preview;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

// Helpers shared by the print preview classes
class Utility {

    //
    // Package Methods
    //

    // Put a look and feel default where none is set.
    static void initDefault(Object key, Object value) {
	if (UIManager.get(key) == null) {
	    UIManager.put(key, value);
	}
    }

    // Set the background from the key unless the application set one.
    static void installDefaultBackground(JComponent component, Object key) {
	Color background = component.getBackground();

	if ((background == null) || (background instanceof UIResource)) {
	    component.setBackground(UIManager.getColor(key));
	}
    }

    // Reset a background that came from a look and feel.
    static void uninstallDefaultBackground(JComponent component) {
	if (component.getBackground() instanceof UIResource) {
	    component.setBackground(null);
	}
    }

    // Load a cursor from an image resource of the owner's class loader.
    static Cursor loadCursor(Object owner, String path, Point hotSpot, String name) {
	Toolkit toolkit = Toolkit.getDefaultToolkit();
	ClassLoader loader = owner.getClass().getClassLoader();

	return toolkit.createCustomCursor(toolkit.getImage(loader.getResource(path)), hotSpot, name);
    }

    // A 1 by 1 matrix layout shows one page at a time.
    static boolean isOnePageLayout(LayoutManager layout) {
	if (!(layout instanceof MatrixLayout)) {
	    return false;
	}

	MatrixLayout matrixLayout = (MatrixLayout)layout;
	return (matrixLayout.rows == 1) && (matrixLayout.cols == 1);
    }
}
