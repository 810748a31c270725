package sos.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

// A UI delegate for JPrintPreviewPane
public class BasicPrintPreviewPaneUI
    extends PrintPreviewPaneUI {

    //
    // Public Class Data Members
    //

    // Look and feel keys
    public static final Object BACKGROUND_KEY = "sos.preview.JPrintPreviewPane.background";
    public static final Object BOTTOM_MARGIN = "sos.preview.JPrintPreviewPane.bottomMargin";
    public static final Object FOREGROUND_KEY = "sos.preview.JPrintPreviewPane.foreground";
    public static final Object LEFT_MARGIN = "sos.preview.JPrintPreviewPane.leftMargin";
    public static final Object HORIZONTAL_ALIGNMENT = "sos.preview.JPrintPreviewPane.horizontalAlignment";
    public static final Object HORIZONTAL_SPACING = "sos.preview.JPrintPreviewPane.horizontalSpacing";
    public static final Object RIGHT_MARGIN = "sos.preview.JPrintPreviewPane.rightMargin";
    public static final Object SELECTION_BACKGROUND_KEY = "sos.preview.JPrintPreviewPane.selectionBackground";
    public static final Object SELECTION_FOREGROUND_KEY = "sos.preview.JPrintPreviewPane.selectionForeground";
    public static final Object TOP_MARGIN = "sos.preview.JPrintPreviewPane.topMargin";
    public static final Object VERTICAL_ALIGNMENT = "sos.preview.JPrintPreviewPane.verticalAlignment";
    public static final Object VERTICAL_SPACING = "sos.preview.JPrintPreviewPane.verticalSpacing";

    static {
	Utility.initDefault(BACKGROUND_KEY, new ColorUIResource(Color.gray.brighter()));
	Utility.initDefault(SELECTION_BACKGROUND_KEY, null);
	Utility.initDefault(SELECTION_FOREGROUND_KEY, new ColorUIResource(Color.blue));

	Utility.initDefault(HORIZONTAL_ALIGNMENT, 0);
	Utility.initDefault(VERTICAL_ALIGNMENT, 0);

	Utility.initDefault(HORIZONTAL_SPACING, 10);
	Utility.initDefault(VERTICAL_SPACING, 10);
	Utility.initDefault(LEFT_MARGIN, 10);
	Utility.initDefault(RIGHT_MARGIN, 10);
	Utility.initDefault(TOP_MARGIN, 10);
	Utility.initDefault(BOTTOM_MARGIN, 10);
    }

    //
    // Protected Data Members
    //

    // The component whose UI this delegate is managing.
    protected JPrintPreviewPane printPreviewPane;

    //
    // Private Data Members
    //

    // Listener cache
    private Listener listener;

    // Listeners
    private PropertyChangeListener propertyChangeListener;
    private MouseInputListener mouseInputListener;
    private ListSelectionListener selectionListener;

    /**
     * These are set from look and feel defaults in installDefaults and passed to every layout
     * created by this delegate.
     */
    int horizontalAlignment;
    int verticalAlignment;
    int horizontalSpacing;
    int verticalSpacing;
    int leftMargin;
    int rightMargin;
    int topMargin;
    int bottomMargin;

    //
    // Public Methods
    //

    public LayoutManager createFitAllLayout(JPrintPreviewPane pane) {
	return new FitAllLayout(horizontalAlignment,
				verticalAlignment,
				horizontalSpacing,
				verticalSpacing,
				leftMargin,
				rightMargin,
				topMargin,
				bottomMargin);
    }

    public LayoutManager createFitLayout(JPrintPreviewPane pane) {
	// FitLayout takes a single item spacing. With horizontal orientation it uses verticalSpacing,
	// and otherwise horizontalSpacing.
	int itemSpacing = (pane.getComponentOrientation().isHorizontal())
	    ? verticalSpacing : horizontalSpacing;

	return new FitLayout(2,
			     horizontalAlignment,
			     verticalAlignment,
			     itemSpacing,
			     leftMargin,
			     rightMargin,
			     topMargin,
			     bottomMargin);
    }

    public LayoutManager createMatrixLayout(JPrintPreviewPane pane, int rows, int cols) {
	return new MatrixLayout(rows,
				cols,
				horizontalAlignment,
				verticalAlignment,
				horizontalSpacing,
				verticalSpacing,
				leftMargin,
				rightMargin,
				topMargin,
				bottomMargin);
    }

    /**
     * The selection, mouse and property listeners are one shared Listener object, so
     * selectedOnPress is shared across press, release and click handling.
     */
    protected PropertyChangeListener createPropertyChangeListener() {
	return getListener();
    }

    protected Cursor createSelectionCursor() {
	return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    }

    protected ListSelectionListener createSelectionListener() {
	return getListener();
    }

    protected MouseInputListener createSelectionMouseInputListener() {
	return getListener();
    }

    public LayoutManager createZoomLayout(JPrintPreviewPane pane, double zoom) {
	return new ZoomLayout(zoom,
			      horizontalAlignment,
			      verticalAlignment,
			      horizontalSpacing,
			      verticalSpacing,
			      leftMargin,
			      rightMargin,
			      topMargin,
			      bottomMargin);
    }

    protected Cursor createZoomCursor() {
	return Utility.loadCursor(this,
				  "toolbarButtonGraphics/general/Zoom24.gif",
				  new Point(8, 8),
				  "Zoom");
    }

    protected Cursor createZoomInCursor() {
	return Utility.loadCursor(this,
				  "toolbarButtonGraphics/general/ZoomIn24.gif",
				  new Point(8, 8),
				  "Zoom In");
    }

    protected Cursor createZoomOutCursor() {
	return Utility.loadCursor(this,
				  "toolbarButtonGraphics/general/ZoomOut24.gif",
				  new Point(8, 8),
				  "Zoom Out");
    }

    /**
     * The handler modes 1 to 3 match the pane modes that install these listeners.
     */
    protected MouseInputListener createZoomMouseInputListener() {
	return new ZoomHandler(1);
    }

    protected MouseInputListener createZoomInMouseInputListener() {
	return new ZoomHandler(2);
    }

    protected MouseInputListener createZoomOutMouseInputListener() {
	return new ZoomHandler(3);
    }

    /**
     * The listener is created lazily, once per delegate, and reused by every create method that
     * returns it.
     */
    private Listener getListener() {
	if (listener == null) {
	    listener = new Listener();
	}

	return listener;
    }

    public static ComponentUI createUI(JComponent c) {
	return new BasicPrintPreviewPaneUI();
    }

    protected void installDefaults() {
	//
	// Set background and selection colors.
	//

	Utility.installDefaultBackground(printPreviewPane, BACKGROUND_KEY);

	// Selection background
	Color background = printPreviewPane.getSelectionBackground();

	// The color is replaced only when it is unset or came from a look and feel, so a color set by
	// the application survives installing the UI.
	if ((background == null) || (background instanceof UIResource)) {
	    background = UIManager.getColor(SELECTION_BACKGROUND_KEY);
	    printPreviewPane.setSelectionBackground(background);
	}

	// Selection foreground
	Color foreground = printPreviewPane.getSelectionForeground();

	if ((foreground == null) || (foreground instanceof UIResource)) {
	    foreground = UIManager.getColor(SELECTION_FOREGROUND_KEY);
	    printPreviewPane.setSelectionForeground(foreground);
	}

	//
	// Install default layout parameters.
	//

	horizontalAlignment = UIManager.getInt(HORIZONTAL_ALIGNMENT);
	verticalAlignment = UIManager.getInt(VERTICAL_ALIGNMENT);

	// Spacing and margins are clamped to zero or more, so a default of -5 becomes 0. Alignments
	// are not clamped.
	horizontalSpacing = Math.max(0, UIManager.getInt(HORIZONTAL_SPACING));

	verticalSpacing = Math.max(0, UIManager.getInt(VERTICAL_SPACING));

	leftMargin = Math.max(0, UIManager.getInt(LEFT_MARGIN));

	rightMargin = Math.max(0, UIManager.getInt(RIGHT_MARGIN));

	topMargin = Math.max(0, UIManager.getInt(TOP_MARGIN));

	bottomMargin = Math.max(0, UIManager.getInt(BOTTOM_MARGIN));
    }

    /**
     * Defaults must be read before listeners are installed, because the layout factories and
     * cursors depend on the fields they set.
     */
    public void installUI(JComponent c) {
	printPreviewPane = (JPrintPreviewPane)c;
	installDefaults();
	installListeners();
    }

    protected void installListeners() {
	//
	// Install mouse listeners appropriate for print preview pane mode.
	//

	installMouseListeners();

	//
	// Install list selection listener.
	//

	selectionListener = createSelectionListener();

	// The selection model may be null. The listener is kept in a field so it can be removed from
	// the same model later.
	ListSelectionModel selectionModel = printPreviewPane.getPageSelectionModel();

	if (selectionModel != null) {
	    selectionModel.addListSelectionListener(selectionListener);
	}

	//
	// Install property change listener.
	//

	propertyChangeListener = createPropertyChangeListener();
	printPreviewPane.addPropertyChangeListener(propertyChangeListener);
    }

    private void installMouseListeners() {
	Cursor cursor;

	// Modes 0 to 3 are selection, zoom, zoom in and zoom out. Any other value throws
	// AssertionError, even with assertions disabled.
	switch (printPreviewPane.getMode()) {
	    case 0:
		mouseInputListener = createSelectionMouseInputListener();
		cursor = createSelectionCursor();

		break;

	    case 1:
		mouseInputListener = createZoomMouseInputListener();
		cursor = createZoomCursor();

		break;

	    case 2:
		mouseInputListener = createZoomInMouseInputListener();
		cursor = createZoomInCursor();

		break;

	    case 3:
		mouseInputListener = createZoomOutMouseInputListener();
		cursor = createZoomOutCursor();

		break;

	    default:
		throw new AssertionError("Unrecognized print preview pane mode.");
	}

	// The same object is added as mouse and motion listener; every removal path takes it out of
	// both.
	printPreviewPane.addMouseListener(mouseInputListener);
	printPreviewPane.addMouseMotionListener(mouseInputListener);

	installPageCursor(cursor);
    }

    // Assign specified cursor to each page.
    private void installPageCursor(Cursor cursor) {
	// A page count of zero or less sets no cursors. Every index below the count must have a page
	// component.
	int pageCount = printPreviewPane.getPageable().getNumberOfPages();

	for (int i = 0; i < pageCount; ++i) {
	    printPreviewPane.getPageComponent(i).setCursor(cursor);
	}
    }

    protected void uninstallDefaults() {
	Utility.uninstallDefaultBackground(printPreviewPane);

	// Reset default selection background.
	if (printPreviewPane.getSelectionBackground() instanceof UIResource) {
	    printPreviewPane.setSelectionBackground(null);
	}

	// Reset default selection foreground.
	if (printPreviewPane.getSelectionForeground() instanceof UIResource) {
	    printPreviewPane.setSelectionForeground(null);
	}
    }

    protected void uninstallListeners() {
	// Uninstall list selection listener.
	ListSelectionModel selectionModel = printPreviewPane.getPageSelectionModel();

	if (selectionModel != null) {
	    selectionModel.removeListSelectionListener(selectionListener);
	}

	// Uninstall mouse input listeners.
	printPreviewPane.removeMouseListener(mouseInputListener);
	printPreviewPane.removeMouseMotionListener(mouseInputListener);

	// Uninstall property change listener.
	printPreviewPane.removePropertyChangeListener(propertyChangeListener);

	// Dereference listeners.
	selectionListener = null;
	mouseInputListener = null;
	propertyChangeListener = null;
    }

    /**
     * Listeners are removed first, because both uninstall steps use printPreviewPane before it is
     * cleared.
     */
    public void uninstallUI(JComponent c) {
	uninstallListeners();
	uninstallDefaults();
	printPreviewPane = null;
    }

    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // The checked exception is rethrown as an error, so callers need no catch block.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    //
    // Inner Classes
    //

    // Centralized event handler
    class Listener
	implements MouseInputListener, ListSelectionListener, PropertyChangeListener {

	//
	// Private Data Members
	//

	// Indicates whether the selection was updated when the mouse button
	// was pressed.
	private boolean selectedOnPress;

	//
	// Public Methods
	//

	//
	// MouseListener Methods
	//

	public void mouseClicked(MouseEvent e) {
	    // Quit if print preview pane disabled.
	    if (!printPreviewPane.isEnabled()) {
		return;
	    }

	    // Quit if event consumed.
	    if (e.isConsumed()) {
		// A consumed click also resets selectedOnPress, so a later release does not treat the
		// press as having selected.
		selectedOnPress = false;
		return;
	    }

	    // Quit if left mouse button not clicked.
	    if (!SwingUtilities.isLeftMouseButton(e)) {
		return;
	    }

	    // Quit if shift or control key pressed.
	    if (e.isShiftDown() || e.isControlDown()) {
		return;
	    }

	    // Quit if not double click.
	    if (e.getClickCount() != 2) {
		// Only a click count of exactly 2 switches layouts; a triple click does nothing.
		return;
	    }

	    // Quit if no page at mouse location.
	    int pageIndex = printPreviewPane.getPageIndexAt(e.getX(), e.getY());

	    if (pageIndex < 0) {
		return;
	    }

	    // Over a page; switch to a one-page layout and center the page.
	    if (!Utility.isOnePageLayout(printPreviewPane.getLayout())) {
		// A 1 by 1 matrix layout shows one page at a time. It is laid out at once so page
		// positions are current before centerPage runs.
		printPreviewPane.setLayout(createMatrixLayout(printPreviewPane, 1, 1));
		printPreviewPane.doLayout();
	    }

	    printPreviewPane.centerPage(pageIndex);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	    // Quit if page selection not allowed.
	    if (!printPreviewPane.getPageSelectionAllowed()) {
		return;
	    }

	    ListSelectionModel selectionModel = printPreviewPane.getPageSelectionModel();

	    // Quit if event consumed.
	    if (e.isConsumed()) {
		selectedOnPress = false;
		return;
	    }

	    selectedOnPress = true;
	    updateSelection(e, selectionModel);
	}

	public void mouseReleased(MouseEvent e) {
	    // Quit if page selection not allowed.
	    if (!printPreviewPane.getPageSelectionAllowed()) {
		return;
	    }

	    ListSelectionModel selectionModel = printPreviewPane.getPageSelectionModel();

	    // When the press already updated the selection, the release only ends the adjusting run
	    // the press began. When the press was consumed, the selection is made here at release
	    // instead.
	    if (selectedOnPress) {
		// Quit if left mouse button not released.
		if (!SwingUtilities.isLeftMouseButton(e)) {
		    return;
		}

		selectionModel.setValueIsAdjusting(false);
	    } else {
		updateSelection(e, selectionModel);
	    }
	}

	//
	// MouseMotionListener Methods
	//

	public void mouseDragged(MouseEvent e) {
	    // Quit if page selection not allowed.
	    if (!printPreviewPane.getPageSelectionAllowed()) {
		return;
	    }

	    ListSelectionModel selectionModel = printPreviewPane.getPageSelectionModel();

	    // Quit if event consumed.
	    if (e.isConsumed()) {
		return;
	    }

	    // Quit if left mouse button not dragged.
	    if (!SwingUtilities.isLeftMouseButton(e)) {
		return;
	    }

	    // Quit if print preview pane disabled.
	    if (!printPreviewPane.isEnabled()) {
		return;
	    }

	    // Quit if shift or control key pressed.
	    if (e.isShiftDown() || e.isControlDown()) {
		return;
	    }

	    // Quit if no page at mouse location.
	    int pageIndex = printPreviewPane.getPageIndexAt(e.getX(), e.getY());

	    // Dragging always moves a single-page selection to the page under the mouse. Drags with
	    // shift or control were rejected above.
	    if (pageIndex < 0) {
		return;
	    }

	    // Set anchor and lead indices of selection interval to page
	    // index.
	    selectionModel.setSelectionInterval(pageIndex, pageIndex);
	}

	public void mouseMoved(MouseEvent e) {
	}

	// MouseListener and MouseMotionListener shared method
	private void updateSelection(MouseEvent e, ListSelectionModel selectionModel) {
	    // Quit if left mouse button not pressed.
	    if (!SwingUtilities.isLeftMouseButton(e)) {
		return;
	    }

	    // Quit if print preview pane disabled.
	    if (!printPreviewPane.isEnabled()) {
		return;
	    }

	    // Force focus to print preview pane if request focus enabled and
	    // print preview pane not focus owner.
	    if (!printPreviewPane.hasFocus() && printPreviewPane.isRequestFocusEnabled()) {
		printPreviewPane.requestFocus();
	    }

	    // Clear selection if no page at mouse location.
	    int pageIndex = printPreviewPane.getPageIndexAt(e.getX(), e.getY());

	    // A press or release over empty space clears the selection and leaves the adjusting flag
	    // unchanged.
	    if (pageIndex < 0) {
		selectionModel.clearSelection();
		return;
	    }

	    // Selection is adjusting while the mouse button is pressed.
	    selectionModel.setValueIsAdjusting(e.getID() == MouseEvent.MOUSE_PRESSED);

	    // If control key pressed toggle page over which mouse located.
	    int anchorIndex = selectionModel.getAnchorSelectionIndex();

	    // The anchor is read before any change. Control toggles only the page under the mouse.
	    // Shift with no anchor (-1) falls through to a single-page selection.
	    if (e.isControlDown()) {
		if (selectionModel.isSelectedIndex(pageIndex)) {
		    selectionModel.removeSelectionInterval(pageIndex, pageIndex);
		} else {
		    selectionModel.addSelectionInterval(pageIndex, pageIndex);
		}
	    }

	    // Contiguously select pages from anchor to page over which mouse
	    // located.  Current selection cleared.
	    else if (e.isShiftDown() && (anchorIndex != -1)) {
		// The interval may run in either direction: anchor 5 and page 2 selects pages 2 to 5.
		selectionModel.setSelectionInterval(anchorIndex, pageIndex);
	    }

	    // Switch selection to page over which mouse located.  Current
	    // selection cleared.
	    else {
		selectionModel.setSelectionInterval(pageIndex, pageIndex);
	    }
	}

	//
	// ListSelectionListener Method
	//

	public void valueChanged(ListSelectionEvent e) {
	    // The event's first and last indices are inclusive, and each index is used directly as a
	    // child component index, so page i must be child component i of the pane. Painting the
	    // dirty regions at once redraws the affected pages now rather than in a later repaint
	    // pass.
	    int firstIndex = e.getFirstIndex();
	    int lastIndex = e.getLastIndex();
	    RepaintManager manager = RepaintManager.currentManager(printPreviewPane);

	    for (int i = firstIndex; i <= lastIndex; ++i) {
		Component component = printPreviewPane.getComponent(i);
		manager.addDirtyRegion(printPreviewPane,
				       component.getX(),
				       component.getY(),
				       component.getWidth(),
				       component.getHeight());
	    }

	    manager.paintDirtyRegions();
	}

	// PropertyChangeListener Method

	public void propertyChange(PropertyChangeEvent e) {
	    String property = e.getPropertyName();
	    Object oldValue = e.getOldValue();
	    Object newValue = e.getNewValue();

	    // Print preview pane mode property changed; change mouse listeners
	    // and page cursor.
	    if ("mode".equals(property)) {
		// The old mouse listener must be removed from both listener lists before
		// installMouseListeners adds the new one. Otherwise both would receive events.
		printPreviewPane.removeMouseListener(mouseInputListener);
		printPreviewPane.removeMouseMotionListener(mouseInputListener);

		// This check runs only with assertions enabled; an unknown mode still fails in
		// installMouseListeners.
		assert newValue != null;

		installMouseListeners();
	    }

	    // Layout property changed; repaint print preview pane.
	    else if ("layout".equals(property)) {
		printPreviewPane.revalidate();
		printPreviewPane.repaint();
	    }

	    // Pageable property changed; update print preview pane.
	    else if ("pageable".equals(property)) {
		// The page cursors are reapplied because the pageable has changed. The mouse listener
		// stays as it is, since the mode has not changed.
		printPreviewPane.revalidate();
		printPreviewPane.repaint();

		// Clear page selection.
		ListSelectionModel selectionModel = printPreviewPane.getPageSelectionModel();

		if (selectionModel != null) {
		    selectionModel.clearSelection();
		}

		// Change page cursor.
		Cursor cursor;

		switch (printPreviewPane.getMode()) {
		    case 0:
			cursor = createSelectionCursor();
			break;

		    case 1:
			cursor = createZoomCursor();
			break;

		    case 2:
			cursor = createZoomInCursor();
			break;

		    case 3:
			cursor = createZoomOutCursor();
			break;

		    default:
			throw new AssertionError("Unrecognized print preview pane mode.");
		}

		installPageCursor(cursor);
	    }

	    // Selection foreground property changed; repaint print preview
	    // pane.
	    else if ("selectionForeground".equals(property)) {
		printPreviewPane.repaint();
	    }

	    // Selection background property changed; repaint print preview
	    // pane.
	    else if ("selectionBackground".equals(property)) {
		printPreviewPane.repaint();
	    }

	    // Page margins shown property changed; repaint print preview
	    // pane.
	    else if ("marginsAreShown".equals(property)) {
		printPreviewPane.repaint();
	    }

	    // Page number renderer property changed; update print preview
	    // pane.
	    else if ("pageNumberRenderer".equals(property)) {
		printPreviewPane.revalidate();
		printPreviewPane.repaint();
	    }

	    // Page numbers shown property changed; update print preview
	    // pane.
	    else if ("pageNumbersAreShown".equals(property)) {
		printPreviewPane.revalidate();
		printPreviewPane.repaint();
	    }

	    // Selection model property changed; uninstall list selection
	    // listener from old selection model.  Install list selection
	    // listener on new selection model.
	    else if ("selectionModel".equals(property)) {
		// Moving the listener from the old model to the new one keeps selection repaints tied to
		// the current model only.
		ListSelectionModel oldSelectionModel = (ListSelectionModel)oldValue;

		if (oldSelectionModel != null) {
		    oldSelectionModel.removeListSelectionListener(selectionListener);
		}

		ListSelectionModel newSelectionModel = (ListSelectionModel)newValue;

		if (newSelectionModel != null) {
		    newSelectionModel.addListSelectionListener(selectionListener);
		}

		printPreviewPane.repaint();
	    }

	    // Allow selection property changed; repaint print preview pane.
	    else if ("pageSelectionAllowed".equals(property)) {
		printPreviewPane.repaint();
	    }

	    // Component orientation property changed; update print preview
	    // pane.
	    else if ("componentOrientation".equals(property)) {
		ComponentOrientation orientation = (ComponentOrientation)newValue;

		// The new orientation is applied to the pane and its children.
		printPreviewPane.applyComponentOrientation(orientation);
	    }

	    // Default locale property changed; update print preview pane.
	    else if ("locale".equals(property)) {
		printPreviewPane.revalidate();
		printPreviewPane.repaint();
	    }
	}
    }

    // Handler for zooming into and out of page
    class ZoomHandler
	extends MouseInputAdapter {

	//
	// Private Data Members
	//

	// Zoom mode handled by this handler.
	private int mode;

	//
	// Constructors
	//

	ZoomHandler(int mode) {
	    this.mode = mode;
	}

	//
	// Public Methods
	//

	public void mouseClicked(MouseEvent e) {
	    Point point = e.getPoint();

	    // Case 1 zooms out on the right button and zooms in on any other button. Other mode values
	    // are ignored.
	    switch (mode) {
		// Zoom in on page or zoom out from page.  Right mouse button
		// zooms out; left mouse button zooms in.
		case 1:
		    if (SwingUtilities.isRightMouseButton(e)) {
			printPreviewPane.zoomOut(point);
		    } else {
			printPreviewPane.zoomIn(point);
		    }

		    break;

		case 2:
		    printPreviewPane.zoomIn(point);
		    break;

		case 3:
		    printPreviewPane.zoomOut(point);
		    break;
	    }
	}
    }
}
