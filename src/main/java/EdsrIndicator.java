/*
 * Shows a 21-cell activity strip that marks one cell per update call, moving left to right and
 * wrapping around. On the first pass a cell gets "." for a received update and "x" for a miss; on
 * the second pass it gets "-" or "X", so the marks from the last pass stay visible until they are
 * overwritten.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Rectangle;

public class EdsrIndicator extends Label {

	static final int NUM_DIGITS = 17 + 4;

	private String Digi[] = new String[NUM_DIGITS];
	private String outStr = " ";
	private int round = 0;
	private int cnt = 0;
	private int ctr;

	public EdsrIndicator() {
		
		this.setBackground(Color.darkGray);
		this.setFont(new Font("DialogInput", Font.BOLD, 14));
		this.setForeground(Color.orange);
		this.setBounds(new Rectangle(4, 22, 200, 15));
		
		
		for ( ctr=0; ctr< NUM_DIGITS ; ctr++ ) {
			Digi[ctr] = "-";
			outStr += Digi[ctr];
		}
		this.setText(outStr);

	}

	public void update( boolean rx ) {

		if (round == 0) {
			if (rx) {
				Digi[cnt] = ".";
			} else {
				Digi[cnt] = "x";
			}
		} else {
			if (rx) {
				Digi[cnt] = "-";
			} else {
				Digi[cnt] = "X";
			}
		}

		outStr = " ";
		for (ctr = 0; ctr < NUM_DIGITS; ctr++) {
			outStr += Digi[ctr];
		}
		this.setText(outStr);

		cnt++;

		// After 21 calls cnt goes back to 0 and round flips between 0 and 1.
		if (cnt == NUM_DIGITS) {
			cnt = 0;
			round++;
			if (round == 2) {
				round = 0;
			}
		}

	}

}
