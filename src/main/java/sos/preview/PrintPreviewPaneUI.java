/*
 * Declares the delegate's layout factories; the pane takes a fit-all layout from it on
 * construction and a fresh zoom layout on each zoom in or out.
 */
package sos.preview;

import java.awt.LayoutManager;

import javax.swing.plaf.ComponentUI;

// The pluggable look and feel interface for JPrintPreviewPane
public abstract class PrintPreviewPaneUI
    extends ComponentUI {

    //
    // Public Methods
    //

    public abstract LayoutManager createFitAllLayout(JPrintPreviewPane pane);

    public abstract LayoutManager createFitLayout(JPrintPreviewPane pane);

    public abstract LayoutManager createMatrixLayout(JPrintPreviewPane pane, int rows, int cols);

    public abstract LayoutManager createZoomLayout(JPrintPreviewPane pane, double zoom);
}
