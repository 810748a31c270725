package sos.preview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;

import javax.swing.JViewport;
import javax.swing.SwingConstants;

// The base of the print preview pane's layouts: pages in rows of columns, each page its page
// format's size in points times the layout's scale
abstract class PageLayout
    implements LayoutManager {

    //
    // Package Data Members
    //

    int horizontalAlignment;
    int verticalAlignment;
    int horizontalSpacing;
    int verticalSpacing;
    int leftMargin;
    int rightMargin;
    int topMargin;
    int bottomMargin;

    //
    // Constructors
    //

    PageLayout(int horizontalAlignment,
	       int verticalAlignment,
	       int horizontalSpacing,
	       int verticalSpacing,
	       int leftMargin,
	       int rightMargin,
	       int topMargin,
	       int bottomMargin) {
	this.horizontalAlignment = horizontalAlignment;
	this.verticalAlignment = verticalAlignment;
	this.horizontalSpacing = horizontalSpacing;
	this.verticalSpacing = verticalSpacing;
	this.leftMargin = leftMargin;
	this.rightMargin = rightMargin;
	this.topMargin = topMargin;
	this.bottomMargin = bottomMargin;
    }

    //
    // Package Methods
    //

    // The number of columns for the pane's pages, of the cell size in points, in the available
    // area; more than the pages are cut to their number.
    abstract int getColumns(JPrintPreviewPane pane,
			    Dimension area,
			    double cellWidth,
			    double cellHeight);

    // The scale of the pages in that many columns.
    abstract double getScale(JPrintPreviewPane pane,
			     Dimension area,
			     double cellWidth,
			     double cellHeight,
			     int columns);

    // The scale at which rows x cols cells fill the area.
    double getFitScale(Dimension area, double cellWidth, double cellHeight, int rows, int cols) {
	double width = (area.width - (cols - 1) * horizontalSpacing) / (cols * cellWidth);
	double height = (area.height - (rows - 1) * verticalSpacing) / (rows * cellHeight);
	return Math.min(width, height);
    }

    //
    // Public Methods
    //

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension minimumLayoutSize(Container parent) {
	return new Dimension(0, 0);
    }

    public Dimension preferredLayoutSize(Container parent) {
	return layout(parent, false);
    }

    public void layoutContainer(Container parent) {
	layout(parent, true);
    }

    //
    // Private Methods
    //

    // Returns the size of the block of pages with margins and insets, and places the pages
    // in it when place is true.
    private Dimension layout(Container parent, boolean place) {
	JPrintPreviewPane pane = (JPrintPreviewPane)parent;
	Pageable pageable = pane.getPageable();
	int pageCount = pane.getComponentCount();
	Insets insets = pane.getInsets();
	int marginWidth = insets.left + insets.right + leftMargin + rightMargin;
	int marginHeight = insets.top + insets.bottom + topMargin + bottomMargin;

	if (pageCount == 0) {
	    return new Dimension(marginWidth, marginHeight);
	}

	// Cells hold the largest page.
	double cellWidth = 0;
	double cellHeight = 0;

	for (int i = 0; i < pageCount; ++i) {
	    PageFormat pageFormat = pageable.getPageFormat(i);
	    cellWidth = Math.max(cellWidth, pageFormat.getWidth());
	    cellHeight = Math.max(cellHeight, pageFormat.getHeight());
	}

	// The available area is the visible one less insets and margins.
	Dimension area = (pane.getParent() instanceof JViewport)
	    ? ((JViewport)pane.getParent()).getExtentSize() : pane.getSize();
	area.width -= marginWidth;
	area.height -= marginHeight;

	// The block holds no empty columns.
	int columns = Math.min(pageCount, getColumns(pane, area, cellWidth, cellHeight));
	int rows = (pageCount + columns - 1) / columns;
	double scale = getScale(pane, area, cellWidth, cellHeight, columns);
	double stepX = cellWidth * scale + horizontalSpacing;
	double stepY = cellHeight * scale + verticalSpacing;
	int blockWidth = (int)(columns * stepX) - horizontalSpacing;
	int blockHeight = (int)(rows * stepY) - verticalSpacing;

	if (place) {
	    int x = insets.left + leftMargin
		+ offset(horizontalAlignment, pane.getWidth() - marginWidth - blockWidth);
	    int y = insets.top + topMargin
		+ offset(verticalAlignment, pane.getHeight() - marginHeight - blockHeight);
	    boolean leftToRight = pane.getComponentOrientation().isLeftToRight();

	    for (int i = 0; i < pageCount; ++i) {
		// Right to left mirrors the columns.
		int column = leftToRight ? (i % columns) : (columns - 1 - i % columns);
		PageFormat pageFormat = pageable.getPageFormat(i);
		pane.getComponent(i).setBounds(x + (int)(column * stepX),
					       y + (int)((i / columns) * stepY),
					       (int)(pageFormat.getWidth() * scale),
					       (int)(pageFormat.getHeight() * scale));
	    }
	}

	return new Dimension(blockWidth + marginWidth, blockHeight + marginHeight);
    }

    // Where a block that leaves the free space starts, by the alignment.
    private static int offset(int alignment, int free) {
	if (free <= 0) {
	    return 0;
	} else if (alignment == SwingConstants.CENTER) {
	    return free / 2;
	} else if ((alignment == SwingConstants.RIGHT) || (alignment == SwingConstants.BOTTOM)) {
	    return free;
	}

	return 0;
    }
}
