/*
 * Shows the last six lines passed to update in a blue panel of six stacked labels at fixed
 * positions. Line0 sits at the bottom (y 75) and Line5 at the top (y 0), so the newest text
 * appears lowest and older text moves upward. The labels show their placeholder names until update
 * is first called.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;

public class EdsrIndicator2 extends Panel {

	static final int NUM_LINES = 6;

	/**
	 * Text behind the labels; index 0 holds the newest line and index 5 the oldest.
	 */
	private String Line[] = new String[NUM_LINES];

	private Label Line0, Line1, Line2, Line3, Line4, Line5;

	public EdsrIndicator2() {

		Line0 = new Label("Line0");
		Line1 = new Label("Line1");
		Line2 = new Label("Line2");
		Line3 = new Label("Line3");
		Line4 = new Label("Line4");
		Line5 = new Label("Line5");

		this.setLayout(null);
		this.setFont(new Font("DialogInput", Font.BOLD, 12));
		this.setForeground(Color.white);
		this.setBackground(new Color(0, 0, 158));
		this.setBounds(new Rectangle(737, 600, 240, 90));

		Line0.setForeground(Color.white);
		Line0.setBounds(new Rectangle(0, 75, 260, 15));
		add(Line0);

		Line1.setForeground(Color.white);
		Line1.setBounds(new Rectangle(0, 60, 260, 15));
		add(Line1);

		Line2.setForeground(Color.white);
		Line2.setBounds(new Rectangle(0, 45, 260, 15));
		add(Line2);

		Line3.setForeground(Color.white);
		Line3.setBounds(new Rectangle(0, 30, 260, 15));
		add(Line3);

		Line4.setForeground(Color.white);
		Line4.setBounds(new Rectangle(0, 15, 260, 15));
		add(Line4);

		Line5.setForeground(Color.white);
		Line5.setBounds(new Rectangle(0, 0, 260, 15));
		add(Line5);

	}

	/**
	 * Shifts each stored line one slot older and drops the one at index 5. It then stores newLine
	 * at index 0 and rewrites all six labels from the array.
	 */
	public void update(String newLine) {
		Line[5] = Line[4];
		Line[4] = Line[3];
		Line[3] = Line[2];
		Line[2] = Line[1];
		Line[1] = Line[0];

		Line[0] = newLine;

		Line0.setText(Line[0]);
		Line1.setText(Line[1]);
		Line2.setText(Line[2]);
		Line3.setText(Line[3]);
		Line4.setText(Line[4]);
		Line5.setText(Line[5]);

	}
}
