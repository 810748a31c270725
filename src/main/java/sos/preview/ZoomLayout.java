package sos.preview;

import java.awt.Dimension;

// Shows the pages at a fixed scale, one pixel a point at 1.0, in as many columns as fit the
// visible width.
public class ZoomLayout
    extends PageLayout {

    //
    // Package Data Members
    //

    double zoom;

    //
    // Constructors
    //

    public ZoomLayout(double zoom,
		      int horizontalAlignment,
		      int verticalAlignment,
		      int horizontalSpacing,
		      int verticalSpacing,
		      int leftMargin,
		      int rightMargin,
		      int topMargin,
		      int bottomMargin) {
	super(horizontalAlignment,
	      verticalAlignment,
	      horizontalSpacing,
	      verticalSpacing,
	      leftMargin,
	      rightMargin,
	      topMargin,
	      bottomMargin);
	this.zoom = zoom;
    }

    //
    // Package Methods
    //

    int getColumns(JPrintPreviewPane pane,
		   Dimension area,
		   double cellWidth,
		   double cellHeight) {
	int columns = (int)((area.width + horizontalSpacing) / (cellWidth * zoom + horizontalSpacing));
	return Math.max(1, columns);
    }

    double getScale(JPrintPreviewPane pane,
		    Dimension area,
		    double cellWidth,
		    double cellHeight,
		    int columns) {
	return zoom;
    }
}
