package sos.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

// A component that previews the pages of a Pageable; page i is child component i.
public class JPrintPreviewPane
    extends JComponent {

    //
    // Private Class Data Members
    //

    private static final String uiClassID = "PrintPreviewPaneUI";

    static {
	Utility.initDefault(uiClassID, BasicPrintPreviewPaneUI.class.getName());
    }

    //
    // Private Data Members
    //

    // Modes 0 to 3 are selection, zoom, zoom in and zoom out.
    private int mode = 0;
    private Pageable pageable = new Book();
    private ListSelectionModel selectionModel = new DefaultListSelectionModel();
    private boolean pageSelectionAllowed = true;
    private Color selectionBackground;
    private Color selectionForeground;

    //
    // Constructors
    //

    public JPrintPreviewPane() {
	// The background shows around the pages.
	setOpaque(true);
	updateUI();
	setLayout(getUI().createFitAllLayout(this));
    }

    //
    // Public Methods
    //

    public PrintPreviewPaneUI getUI() {
	return (PrintPreviewPaneUI)ui;
    }

    public String getUIClassID() {
	return uiClassID;
    }

    public void updateUI() {
	setUI(UIManager.getUI(this));
    }

    // Container fires no event for its layout; the delegate listens for this one.
    public void setLayout(LayoutManager layout) {
	LayoutManager oldLayout = getLayout();
	super.setLayout(layout);
	firePropertyChange("layout", oldLayout, layout);
    }

    public int getMode() {
	return mode;
    }

    public void setMode(int mode) {
	int oldMode = this.mode;
	this.mode = mode;
	firePropertyChange("mode", oldMode, mode);
    }

    public Pageable getPageable() {
	return pageable;
    }

    // One page component is built for each page of the new pageable.
    public void setPageable(Pageable pageable) {
	// The delegate repaints selected indices as child indices, so the selection goes before
	// the old pages do.
	if (selectionModel != null) {
	    selectionModel.clearSelection();
	}

	removeAll();

	for (int i = 0; i < pageable.getNumberOfPages(); ++i) {
	    add(new Page(i));
	}

	Pageable oldPageable = this.pageable;
	this.pageable = pageable;
	firePropertyChange("pageable", oldPageable, pageable);
    }

    public ListSelectionModel getPageSelectionModel() {
	return selectionModel;
    }

    public void setPageSelectionModel(ListSelectionModel selectionModel) {
	ListSelectionModel oldSelectionModel = this.selectionModel;
	this.selectionModel = selectionModel;
	firePropertyChange("selectionModel", oldSelectionModel, selectionModel);
    }

    public boolean getPageSelectionAllowed() {
	return pageSelectionAllowed;
    }

    public void setPageSelectionAllowed(boolean pageSelectionAllowed) {
	boolean oldPageSelectionAllowed = this.pageSelectionAllowed;
	this.pageSelectionAllowed = pageSelectionAllowed;
	firePropertyChange("pageSelectionAllowed", oldPageSelectionAllowed, pageSelectionAllowed);
    }

    public Color getSelectionBackground() {
	return selectionBackground;
    }

    public void setSelectionBackground(Color selectionBackground) {
	Color oldSelectionBackground = this.selectionBackground;
	this.selectionBackground = selectionBackground;
	firePropertyChange("selectionBackground", oldSelectionBackground, selectionBackground);
    }

    public Color getSelectionForeground() {
	return selectionForeground;
    }

    public void setSelectionForeground(Color selectionForeground) {
	Color oldSelectionForeground = this.selectionForeground;
	this.selectionForeground = selectionForeground;
	firePropertyChange("selectionForeground", oldSelectionForeground, selectionForeground);
    }

    public Component getPageComponent(int pageIndex) {
	return getComponent(pageIndex);
    }

    // Returns the index of the page under the point, or -1 where there is none.
    public int getPageIndexAt(int x, int y) {
	for (int i = 0; i < getComponentCount(); ++i) {
	    if (getComponent(i).getBounds().contains(x, y)) {
		return i;
	    }
	}

	return -1;
    }

    public void centerPage(int pageIndex) {
	Rectangle bounds = getPageComponent(pageIndex).getBounds();
	scrollToCenter(bounds.getCenterX(), bounds.getCenterY());
    }

    public void zoomIn(Point point) {
	zoom(point, 2);
    }

    public void zoomOut(Point point) {
	zoom(point, 0.5);
    }

    //
    // Private Methods
    //

    // Zoom by the factor, keeping the spot under the point in the middle of the visible area.
    private void zoom(Point point, double factor) {
	if (getComponentCount() == 0) {
	    return;
	}

	// The spot is kept relative to the page under the point, or to the pane where there is none.
	int pageIndex = getPageIndexAt(point.x, point.y);
	Component reference = (pageIndex < 0) ? this : getPageComponent(pageIndex);
	Point spot = SwingUtilities.convertPoint(this, point, reference);
	double fractionX = spot.x / (double)reference.getWidth();
	double fractionY = spot.y / (double)reference.getHeight();

	double scale = getPageComponent(0).getWidth() / pageable.getPageFormat(0).getWidth();
	setLayout(getUI().createZoomLayout(this, scale * factor));

	// Lay out at once, in the viewport where there is one, so the spot is found at its new place.
	((getParent() instanceof JViewport) ? getParent() : this).validate();

	spot = SwingUtilities.convertPoint(reference,
					   (int)(fractionX * reference.getWidth()),
					   (int)(fractionY * reference.getHeight()),
					   this);
	scrollToCenter(spot.x, spot.y);
    }

    // Scroll the point to the middle of the visible area.
    private void scrollToCenter(double x, double y) {
	Rectangle visible = getVisibleRect();
	visible.setLocation((int)x - visible.width / 2, (int)y - visible.height / 2);
	scrollRectToVisible(visible);
    }

    //
    // Inner Classes
    //

    // Paints one page of the pageable, scaled to its size
    class Page
	extends JComponent {

	//
	// Private Data Members
	//

	private int pageIndex;

	//
	// Constructors
	//

	Page(int pageIndex) {
	    this.pageIndex = pageIndex;
	}

	//
	// Protected Methods
	//

	protected void paintComponent(Graphics g) {
	    PageFormat pageFormat = pageable.getPageFormat(pageIndex);
	    boolean selected = (selectionModel != null) && selectionModel.isSelectedIndex(pageIndex);

	    // Paper
	    g.setColor((selected && (selectionBackground != null)) ? selectionBackground : Color.white);
	    g.fillRect(0, 0, getWidth(), getHeight());

	    // Page contents, scaled from points to the component's size
	    Graphics2D pageGraphics = (Graphics2D)g.create();
	    pageGraphics.setColor(Color.black);
	    pageGraphics.scale(getWidth() / pageFormat.getWidth(), getHeight() / pageFormat.getHeight());

	    try {
		pageable.getPrintable(pageIndex).print(pageGraphics, pageFormat, pageIndex);
	    } catch (PrinterException e) {
		throw new IllegalStateException(e);
	    } finally {
		pageGraphics.dispose();
	    }

	    // Outline
	    g.setColor((selected && (selectionForeground != null)) ? selectionForeground : Color.black);
	    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
    }
}
