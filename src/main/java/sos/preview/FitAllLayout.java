package sos.preview;

import java.awt.Dimension;

// Scales the pages so that every page fits the visible area at once, in the number of columns
// that gives the largest scale.
public class FitAllLayout
    extends PageLayout {

    //
    // Constructors
    //

    public FitAllLayout(int horizontalAlignment,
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
    }

    //
    // Package Methods
    //

    int getColumns(JPrintPreviewPane pane,
		   Dimension area,
		   double cellWidth,
		   double cellHeight) {
	int bestColumns = 1;
	double bestScale = getScale(pane, area, cellWidth, cellHeight, 1);

	for (int columns = 2; columns <= pane.getComponentCount(); ++columns) {
	    double scale = getScale(pane, area, cellWidth, cellHeight, columns);

	    if (scale > bestScale) {
		bestColumns = columns;
		bestScale = scale;
	    }
	}

	return bestColumns;
    }

    double getScale(JPrintPreviewPane pane,
		    Dimension area,
		    double cellWidth,
		    double cellHeight,
		    int columns) {
	int rows = (pane.getComponentCount() + columns - 1) / columns;
	return getFitScale(area, cellWidth, cellHeight, rows, columns);
    }
}
