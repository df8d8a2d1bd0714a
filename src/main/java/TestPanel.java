/*
 * Manual test panel with a START and a PLAY button above a text area. Each button sends a fixed
 * numeric command through EdsrComm.procCmd, and the boolean result is written to the text area.
 * Every component is placed with absolute bounds.
 */
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TestPanel extends Panel implements ActionListener {

    private EdsrComm applet;
    Button button1;
    Button button2;
    TextArea textArea1;
    Label label1;

    public TestPanel(EdsrComm edsrComm) {
        applet = edsrComm;
        // With a null layout, nothing is sized automatically, so each component needs its own
        // setBounds call to be visible.
        setLayout(null);
        button1 = new Button();
        button2 = new Button();
        textArea1 = new TextArea();
        label1 = new Label();
        button1.setLabel("START");
        button1.setBounds(new Rectangle(21, 148, 75, 29));
        button2.setLabel("PLAY");
        button2.setBounds(new Rectangle(100, 148, 75, 29));
        add(button2, null);
        button2.addActionListener(this);
        textArea1.setBounds(new Rectangle(21, 29, 527, 107));
        label1.setText("Test Panel");
        label1.setBounds(new Rectangle(22, 10, 88, 16));
        add(button1, null);
        add(textArea1, null);
        add(label1, null);
        button1.addActionListener(this);
    }

   /**
    * Both buttons share this listener, so the event source is compared by identity to pick the
    * command; the two ifs are independent.
    */
   public void actionPerformed(ActionEvent e) {
      // 此处添加panel中的事件处理
        if (e.getSource() == button1) {

         // connect command
         if (applet.procCmd(4115, 0,0) ) {
             textArea1.append("\nconnectServer success\n");
         } else {
             textArea1.append("\nconnectServer FAIL\n");

             }
         }
      if (e.getSource() == button2) {

          // play command
          boolean ret = applet.procCmd(4225, 0, 0);
          showStr("PLAY pressed. rseult=" + String.valueOf(ret) + "\n");

      }

    }

    /**
     * Appends the text as given without adding a line break, so callers supply their own newlines.
     */
    public void showStr(String inStr) {
        textArea1.append(inStr);
    }
}
