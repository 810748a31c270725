/*
 * Drives the preview pane through its installed delegate with JUnit tests, each run on the event
 * dispatch thread by a rule that rethrows whatever the test threw. Every test starts from four
 * pages in a 400 by 300 scroll pane inside a packed frame that is never shown, with a repaint
 * manager that records the pane's dirty regions so repaints can be checked. Helpers lay out with a
 * given layout, dispatch synthetic mouse events straight to the pane and read the selection as a
 * list string. Look and feel defaults that a test changes are put back in tearDown.
 */
package sos.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

// The print preview pane at work, run through the pane and the delegate it installs
public class JPrintPreviewPaneTest {

    //
    // Fixture
    //

    private static final int LEFT = InputEvent.BUTTON1_DOWN_MASK;
    private static final int RIGHT = InputEvent.BUTTON3_DOWN_MASK;

    // Every test runs on the event dispatch thread, as Swing wants.
    @Rule
    public TestRule onEventThread = (base, description) -> new Statement() {
	public void evaluate() throws Throwable {
	    // A one-slot array carries the failure out of the lambda, which can only capture
	    // effectively final locals.
	    Throwable[] thrown = new Throwable[1];
	    // The rule wraps the befores and afters too, so setUp, the test and tearDown all run on
	    // the event thread, and invokeAndWait blocks until they finish.
	    SwingUtilities.invokeAndWait(() -> {
		try {
		    base.evaluate();
		} catch (Throwable t) {
		    // Keeping the Throwable and rethrowing it avoids the InvocationTargetException
		    // wrapper, so a failed assertion reports its own message.
		    thrown[0] = t;
		}
	    });

	    if (thrown[0] != null) {
		throw thrown[0];
	    }
	}
    };

    private JPrintPreviewPane pane;
    private JScrollPane scrollPane;
    private JFrame frame;

    // The regions the pane asked to repaint
    private final List<Rectangle> dirtyRegions = new ArrayList<>();

    // The look and feel defaults that a test changed, with the values they had
    private final Map<Object, Object> savedDefaults = new HashMap<>();

    // Four letter pages in a 400 x 300 scroll pane, in a frame that is laid out and not shown
    @Before
    public void setUp() {
	// Installed before the pane exists, so the repaints from setPageable onward are recorded; only
	// the pane's own regions are kept, and each region is still passed on.
	RepaintManager.setCurrentManager(new RepaintManager() {
	    public void addDirtyRegion(JComponent component, int x, int y, int width, int height) {
		if (component == pane) {
		    dirtyRegions.add(new Rectangle(x, y, width, height));
		}

		super.addDirtyRegion(component, x, y, width, height);
	    }
	});

	pane = new JPrintPreviewPane();
	pane.setPageable(book(4));
	// Both scroll bars always show, so the viewport extent stays the same whether or not the pages
	// overflow it.
	scrollPane = new JScrollPane(pane,
				     JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				     JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	scrollPane.setPreferredSize(new Dimension(400, 300));
	frame = new JFrame();
	frame.add(scrollPane);
	// pack lays out the frame without showing it, so the pages have bounds before each test
	// starts.
	frame.pack();
    }

    @After
    public void tearDown() {
	frame.dispose();
	RepaintManager.setCurrentManager(null);
	// Each saved value goes back, including a null one for a key that was unset before the test.
	savedDefaults.forEach(UIManager::put);
    }

    private void putDefault(Object key, Object value) {
	// putIfAbsent keeps the value from before the first change when a test sets the same key
	// twice.
	savedDefaults.putIfAbsent(key, UIManager.get(key));
	UIManager.put(key, value);
    }

    private static Book book(int pages) {
	// The pages print nothing, so only the paper and outline that the pane paints show up.
	Printable printable = (g, format, pageIndex) -> Printable.PAGE_EXISTS;
	Book book = new Book();
	book.append(printable, new PageFormat(), pages);
	return book;
    }

    private void layOut(LayoutManager layout) {
	pane.setLayout(layout);
	// setLayout alone places nothing; validating the frame runs the new layout at once.
	frame.validate();
    }

    private Rectangle page(int pageIndex) {
	return pane.getPageComponent(pageIndex).getBounds();
    }

    private Point center(Rectangle bounds) {
	return new Point((int)bounds.getCenterX(), (int)bounds.getCenterY());
    }

    private Dimension extent() {
	return scrollPane.getViewport().getExtentSize();
    }

    private MouseEvent event(int id, Point point, int modifiers, int clickCount) {
	// A right-button mask makes the event carry BUTTON3; any other modifiers give BUTTON1.
	int button = ((modifiers & RIGHT) != 0) ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
	return new MouseEvent(pane, id, 0, modifiers, point.x, point.y, clickCount, false, button);
    }

    private void send(int id, Point point, int modifiers, int clickCount) {
	// dispatchEvent hands the event straight to the pane's listeners, with no visible window or
	// real mouse.
	pane.dispatchEvent(event(id, point, modifiers, clickCount));
    }

    // Press and release the left button, with the modifiers.
    private void press(Point point, int modifiers) {
	// The left mask is always added, so shift and control presses stay left-button presses.
	send(MouseEvent.MOUSE_PRESSED, point, LEFT | modifiers, 1);
	send(MouseEvent.MOUSE_RELEASED, point, LEFT | modifiers, 1);
    }

    private String selection() {
	List<Integer> indices = new ArrayList<>();

	for (int i = 0; i < pane.getComponentCount(); ++i) {
	    if (pane.getPageSelectionModel().isSelectedIndex(i)) {
		indices.add(i);
	    }
	}

	// A string such as [1, 3] lets one assertion compare the whole selection.
	return indices.toString();
    }

    private static void assertNear(double expected, double actual) {
	// A delta of 2 pixels absorbs the truncation of the layout's double positions and sizes to
	// ints.
	assertEquals(expected, actual, 2);
    }

    //
    // Installing the delegate
    //

    @Test
    public void installsDelegateWithDefaultsUnlessTheApplicationSetThem() {
	assertTrue(pane.getUI() instanceof BasicPrintPreviewPaneUI);
	assertEquals(UIManager.getColor(BasicPrintPreviewPaneUI.BACKGROUND_KEY), pane.getBackground());
	assertEquals(Color.blue, pane.getSelectionForeground());
	assertNull(pane.getSelectionBackground());

	// These defaults reach the new delegate at updateUI, while the colours the application set
	// must survive it.
	putDefault(BasicPrintPreviewPaneUI.HORIZONTAL_ALIGNMENT, SwingConstants.RIGHT);
	putDefault(BasicPrintPreviewPaneUI.HORIZONTAL_SPACING, -5);
	putDefault(BasicPrintPreviewPaneUI.RIGHT_MARGIN, 30);
	pane.setBackground(Color.red);
	pane.setSelectionForeground(Color.green);
	pane.updateUI();
	layOut(pane.getUI().createFitAllLayout(pane));

	assertEquals(Color.red, pane.getBackground());
	assertEquals(Color.green, pane.getSelectionForeground());

	// Right aligned at the right margin; the spacing of -5 is clamped to 0.
	assertEquals(extent().width - 30, page(3).x + page(3).width);
	// Spacing clamped to 0 puts page 1 right after page 0, within the rounding delta.
	assertNear(page(0).x + page(0).width, page(1).x);
    }

    //
    // The layouts
    //

    @Test
    public void fitAllLayoutFitsEveryPageAtTheLargestScale() {
	layOut(pane.getUI().createFitAllLayout(pane));
	Rectangle block = page(0);

	for (int i = 1; i < 4; ++i) {
	    block.add(page(i));
	}

	assertTrue(pane.getVisibleRect().contains(block));
	// The 20 is a 10-pixel margin on each side; the dimension that limits the scale is filled.
	assertTrue((Math.abs(block.width - (extent().width - 20)) <= 2)
		   || (Math.abs(block.height - (extent().height - 20)) <= 2));
    }

    @Test
    public void fitLayoutPutsTwoPagesInAColumnFillingTheHeight() {
	// A horizontal orientation takes the vertical spacing.
	putDefault(BasicPrintPreviewPaneUI.VERTICAL_SPACING, 20);
	pane.updateUI();
	// The pane is left to right and so horizontal, which gives the fit layout one column; page 1
	// ends at the bottom margin.
	layOut(pane.getUI().createFitLayout(pane));

	assertEquals(page(0).x, page(1).x);
	assertEquals(10, page(0).y);
	assertNear(page(0).y + page(0).height + 20, page(1).y);
	assertNear(extent().height - 10, page(1).y + page(1).height);
    }

    @Test
    public void matrixLayoutFillsTheAreaWithRowsByColumnsAndScrollsTheRest() {
	// Six pages in a 2 by 2 matrix: two rows fill the extent, and pages 4 and 5 fall in a third
	// row below it.
	pane.setPageable(book(6));
	layOut(pane.getUI().createMatrixLayout(pane, 2, 2));

	assertEquals(10, page(0).y);
	assertEquals(page(0).y, page(1).y);
	assertEquals(page(0).x, page(2).x);
	assertNear(extent().height - 10, page(3).y + page(3).height);
	assertTrue(page(4).y > extent().height - 10);
	// The preferred height includes the third row, so the pane outgrows the viewport and scrolls.
	assertTrue(pane.getHeight() > extent().height);
    }

    @Test
    public void zoomLayoutShowsPagesAtTheScaleInAsManyColumnsAsFit() {
	layOut(pane.getUI().createZoomLayout(pane, 0.25));
	// 153 by 198 is the page's size in points times 0.25; this is ZoomLayout's column count with
	// 10-pixel spacing and margins.
	int columns = (extent().width - 20 + 10) / (153 + 10);

	assertEquals(153, page(0).width);
	assertEquals(198, page(0).height);
	assertEquals(page(0).y, page(columns - 1).y);
	// Page number columns starts the second row, under page 0.
	assertEquals(page(0).x, page(columns).x);
    }

    //
    // Selecting pages with the mouse
    //

    @Test
    public void mouseSelectsTogglesExtendsMovesAndClears() {

	press(center(page(1)), 0);
	assertEquals("[1]", selection());
	// Control toggles one page in or out without touching the others.
	press(center(page(3)), InputEvent.CTRL_DOWN_MASK);
	assertEquals("[1, 3]", selection());
	press(center(page(1)), InputEvent.CTRL_DOWN_MASK);
	assertEquals("[3]", selection());
	// Shift selects from the last control-pressed page, 1, to page 0, dropping page 3.
	press(center(page(0)), InputEvent.SHIFT_DOWN_MASK);
	assertEquals("[0, 1]", selection());
	// Dragging to page 2 moves the selection to that single page.
	send(MouseEvent.MOUSE_DRAGGED, center(page(2)), LEFT, 0);
	assertEquals("[2]", selection());
	// The point (1, 1) lies in the margin, off every page, so the press clears the selection.
	press(new Point(1, 1), 0);
	assertEquals("[]", selection());
    }

    @Test
    public void consumedPressSelectsAtRelease() {
	// A press that is already consumed selects nothing; the release then selects.
	MouseEvent pressed = event(MouseEvent.MOUSE_PRESSED, center(page(2)), LEFT, 1);
	pressed.consume();
	pane.dispatchEvent(pressed);
	assertEquals("[]", selection());

	send(MouseEvent.MOUSE_RELEASED, center(page(2)), LEFT, 1);
	assertEquals("[2]", selection());
    }

    @Test
    public void nothingIsSelectedWhileSelectionIsNotAllowedOrThePaneIsDisabled() {
	pane.setPageSelectionAllowed(false);
	press(center(page(1)), 0);
	send(MouseEvent.MOUSE_DRAGGED, center(page(2)), LEFT, 0);
	assertEquals("[]", selection());

	pane.setPageSelectionAllowed(true);
	pane.setEnabled(false);
	press(center(page(1)), 0);
	send(MouseEvent.MOUSE_DRAGGED, center(page(2)), LEFT, 0);
	assertEquals("[]", selection());
    }

    @Test
    public void changedPagesRepaintInTheSelectionColours() {
	// With a selection background, the selected paper shows it at (5, 5), inside the outline drawn
	// at (0, 0).
	pane.setSelectionBackground(Color.yellow);
	dirtyRegions.clear();
	press(center(page(2)), 0);
	// Selecting page 2 must repaint at least that page's bounds in the pane.
	assertTrue(dirtyRegions.contains(page(2)));

	BufferedImage image = new BufferedImage(page(2).width, page(2).height, BufferedImage.TYPE_INT_RGB);
	pane.getPageComponent(2).paint(image.getGraphics());
	assertEquals(Color.blue.getRGB(), image.getRGB(0, 0));
	assertEquals(Color.yellow.getRGB(), image.getRGB(5, 5));

	// Page 1 is not selected, so it paints a black outline on white paper.
	pane.getPageComponent(1).paint(image.getGraphics());
	assertEquals(Color.black.getRGB(), image.getRGB(0, 0));
	assertEquals(Color.white.getRGB(), image.getRGB(5, 5));
    }

    //
    // Double-clicking a page
    //

    @Test
    public void doubleClickShowsOnePageAndCentresIt() {
	// A double click switches to a 1 by 1 matrix and scrolls page 2 to the middle of the view.
	send(MouseEvent.MOUSE_CLICKED, center(page(2)), LEFT, 2);

	assertTrue(Utility.isOnePageLayout(pane.getLayout()));
	assertNear(center(pane.getVisibleRect()).x, center(page(2)).x);
	assertNear(center(pane.getVisibleRect()).y, center(page(2)).y);
    }

    //
    // Zooming with the mouse
    //

    @Test
    public void zoomModesZoomAtTheClick() {
	int width = page(2).width;

	// In mode 1 a left click zooms in and a right click zooms out; zoomIn doubles the scale,
	// keeping page 2 centred.
	pane.setMode(1);
	send(MouseEvent.MOUSE_CLICKED, center(page(2)), LEFT, 1);
	assertNear(2 * width, page(2).width);
	assertNear(center(pane.getVisibleRect()).x, center(page(2)).x);
	assertNear(center(pane.getVisibleRect()).y, center(page(2)).y);

	send(MouseEvent.MOUSE_CLICKED, center(page(2)), RIGHT, 1);
	assertNear(width, page(2).width);

	pane.setMode(2);
	send(MouseEvent.MOUSE_CLICKED, center(page(2)), LEFT, 1);
	assertNear(2 * width, page(2).width);

	pane.setMode(3);
	send(MouseEvent.MOUSE_CLICKED, center(page(2)), LEFT, 1);
	assertNear(width, page(2).width);
    }

    //
    // Changing the mode
    //

    @Test
    public void modeChangeSwapsTheMouseHandlerAndCursor() {
	// Indexed by mode: the zoom modes expect their named custom cursors on every page.
	String[] cursorNames = {Cursor.getDefaultCursor().getName(), "Zoom", "Zoom In", "Zoom Out"};

	// Counting down from 3 checks that each change replaces the previous handler instead of adding
	// another.
	for (int mode = 3; mode >= 0; --mode) {
	    pane.setMode(mode);

	    assertEquals(1, pane.getMouseListeners().length);
	    assertEquals(1, pane.getMouseMotionListeners().length);
	    assertEquals(mode != 0, pane.getMouseListeners()[0] instanceof BasicPrintPreviewPaneUI.ZoomHandler);

	    for (int i = 0; i < 4; ++i) {
		assertEquals(cursorNames[mode], pane.getPageComponent(i).getCursor().getName());
	    }
	}

	// fail() also throws an AssertionError but without a message, so the catch still fails the
	// test if setMode(4) returns.
	try {
	    pane.setMode(4);
	    fail();
	} catch (AssertionError e) {
	    assertEquals("Unrecognized print preview pane mode.", e.getMessage());
	}
    }

    //
    // Changing the pageable
    //

    @Test
    public void pageableChangeRebuildsPagesClearsSelectionAndSetsCursors() {
	pane.setMode(1);
	// The selected pages 2 and 3 vanish with the two-page book, so setPageable has to clear the
	// selection.
	pane.getPageSelectionModel().setSelectionInterval(2, 3);
	pane.setPageable(book(2));

	assertEquals(2, pane.getComponentCount());
	assertEquals("[]", selection());
	assertEquals("Zoom", pane.getPageComponent(1).getCursor().getName());

	frame.validate();
	// The new pages start with no size until a validation lays them out.
	assertTrue(page(1).width > 0);
    }

    //
    // Changing the selection model
    //

    @Test
    public void selectionListenerMovesToTheNewModel() {
	DefaultListSelectionModel oldModel = (DefaultListSelectionModel)pane.getPageSelectionModel();
	DefaultListSelectionModel newModel = new DefaultListSelectionModel();
	pane.setPageSelectionModel(newModel);

	assertEquals(0, oldModel.getListSelectionListeners().length);
	assertEquals(1, newModel.getListSelectionListeners().length);
    }

    //
    // Other property changes
    //

    @Test
    public void otherPropertyChangesLayOutOrRepaintThePane() {
	// Each change must lead to some repaint of the pane, directly or through a new layout.
	Runnable[] changes = {() -> pane.setSelectionForeground(Color.red),
			      () -> pane.setSelectionBackground(Color.red),
			      () -> pane.setPageSelectionAllowed(false),
			      () -> pane.setLocale(Locale.FRENCH),
			      () -> pane.setLayout(pane.getUI().createZoomLayout(pane, 0.25))};

	for (Runnable change : changes) {
	    dirtyRegions.clear();
	    change.run();
	    assertFalse(dirtyRegions.isEmpty());
	}

	// Right to left is applied to the pages, and mirrors the columns.
	pane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	assertFalse(pane.getPageComponent(3).getComponentOrientation().isLeftToRight());

	frame.validate();
	// Mirrored columns put page 0 to the right of page 1.
	assertTrue(page(0).x > page(1).x);
    }

    //
    // Uninstalling the delegate
    //

    @Test
    public void uninstallRemovesListenersAndLookAndFeelColours() {
	pane.setSelectionBackground(Color.yellow);
	pane.getUI().uninstallUI(pane);

	assertEquals(0, pane.getPropertyChangeListeners().length);
	assertEquals(0, pane.getMouseListeners().length);
	assertEquals(0, pane.getMouseMotionListeners().length);
	assertEquals(0, ((DefaultListSelectionModel)pane.getPageSelectionModel()).getListSelectionListeners().length);
	assertFalse(pane.isBackgroundSet());
	// The delegate's selection foreground is removed, while the yellow background the test set
	// stays.
	assertNull(pane.getSelectionForeground());
	assertEquals(Color.yellow, pane.getSelectionBackground());
    }
}
