/*
 * Opens a frame that previews a six-page book in a scroll pane, built on the event dispatch
 * thread; each page is drawn by the same printable with its own index.
 */
package sos.preview;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

// Shows a print preview of a book of a few pages.
public class Example {

    public static void main(String[] args) {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		// Each page draws a frame inside its imageable area and its number.
		Printable printable = new Printable() {
		    public int print(Graphics g, PageFormat format, int pageIndex) {
			g.drawRect((int)format.getImageableX(),
				   (int)format.getImageableY(),
				   (int)format.getImageableWidth(),
				   (int)format.getImageableHeight());
			g.setFont(new Font(Font.SERIF, Font.BOLD, 48));
			g.drawString("Page " + (pageIndex + 1),
				     (int)format.getImageableX() + 20,
				     (int)format.getImageableY() + 60);
			return PAGE_EXISTS;
		    }
		};
		Book book = new Book();
		// The six pages share one new PageFormat, so every cell has the same size and the page
		// indices run from 0 to 5.
		book.append(printable, new PageFormat(), 6);

		JPrintPreviewPane pane = new JPrintPreviewPane();
		// Setting the pageable builds one page component per page; the pane's fit-all layout then
		// sizes them against the scroll pane's visible extent.
		pane.setPageable(book);

		JScrollPane scrollPane = new JScrollPane(pane);
		scrollPane.setPreferredSize(new Dimension(640, 480));

		JFrame frame = new JFrame("Print Preview");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(scrollPane);
		frame.pack();
		frame.setVisible(true);
	    }
	});
    }
}
