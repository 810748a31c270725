package sos.preview;

import java.awt.Dimension;

// Scales the pages so that rows x cols of them fill the visible area; further pages go on in
// further rows.
public class MatrixLayout
    extends PageLayout {

    //
    // Package Data Members
    //

    int rows;
    int cols;

    //
    // Constructors
    //

    public MatrixLayout(int rows,
			int cols,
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
	this.rows = rows;
	this.cols = cols;
    }

    //
    // Package Methods
    //

    int getColumns(JPrintPreviewPane pane,
		   Dimension area,
		   double cellWidth,
		   double cellHeight) {
	return cols;
    }

    double getScale(JPrintPreviewPane pane,
		    Dimension area,
		    double cellWidth,
		    double cellHeight,
		    int columns) {
	return getFitScale(area, cellWidth, cellHeight, rows, cols);
    }
}
