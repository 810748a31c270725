package sos.preview;

import java.awt.Dimension;

// Puts the pages in one line along the block direction of the pane's orientation, a column
// when it is horizontal and a row otherwise, scaled so that the given number of pages fill the
// visible area.
public class FitLayout
    extends PageLayout {

    //
    // Package Data Members
    //

    int pages;

    //
    // Constructors
    //

    public FitLayout(int pages,
		     int horizontalAlignment,
		     int verticalAlignment,
		     int spacing,
		     int leftMargin,
		     int rightMargin,
		     int topMargin,
		     int bottomMargin) {
	super(horizontalAlignment,
	      verticalAlignment,
	      spacing,
	      spacing,
	      leftMargin,
	      rightMargin,
	      topMargin,
	      bottomMargin);
	this.pages = pages;
    }

    //
    // Package Methods
    //

    int getColumns(JPrintPreviewPane pane,
		   Dimension area,
		   double cellWidth,
		   double cellHeight) {
	return pane.getComponentOrientation().isHorizontal() ? 1 : pane.getComponentCount();
    }

    double getScale(JPrintPreviewPane pane,
		    Dimension area,
		    double cellWidth,
		    double cellHeight,
		    int columns) {
	return pane.getComponentOrientation().isHorizontal()
	    ? getFitScale(area, cellWidth, cellHeight, pages, 1)
	    : getFitScale(area, cellWidth, cellHeight, 1, pages);
    }
}
