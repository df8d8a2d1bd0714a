/*
 * Login panel that collects an account and a password and, on Submit, hands both to EdsrComm as
 * fixed eight-character uppercase strings, then raises the password-ready flag. A dark-gray outer
 * panel holds a light-gray inner panel with every control at absolute bounds. All visible captions
 * come from applet.myMessages, so the applet must be ready before construction. updateInfo and
 * clearPasswd are public hooks for showing a red status message and for wiping the password field.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class panel_passwd extends Panel implements ActionListener {

	private EdsrComm applet;

	/**
	 * 变量定义区,可视组建构造
	 */
	private Panel panel_Passwd;
	private Label label_wellcome;
	private Label label_Account;
	private Label label_pwd;
	private Label label_note;
	private Label label_info;
	private TextField textField_Account;
	private TextField textField_Passwd;

	private Button button_Submit;

	public panel_passwd(EdsrComm objApplet) {
		applet = objApplet;

		setBackground(Color.darkGray);
		setBounds(new Rectangle(209, 113, 334, 253)); // 设置此可视组建的大小与位置
		setLayout(null);
		panel_Passwd = new Panel();
		label_wellcome = new Label();
		label_Account = new Label();
		label_pwd = new Label();
		// The 8 only sets the preferred column width and does not limit typing; the
		// eight-character cut happens in Fix8UpperCaseStr.
		textField_Account = new TextField(8);
		textField_Passwd = new TextField(8);
		label_note = new Label();
		button_Submit = new Button();
		label_info = new Label();

		panel_Passwd.setBackground(new Color(191, 192, 192));
		panel_Passwd.setBounds(new Rectangle(6, 5, 323, 242));
		panel_Passwd.setLayout(null);
		label_wellcome.setFont(new Font("DialogInput", Font.BOLD, 18));
		label_wellcome.setText(applet.myMessages.getString("m001_Login"));
		label_wellcome.setBounds(new Rectangle(22, 6, 270, 32));
		label_Account.setFont(new Font("DialogInput", Font.BOLD, 14));
		label_Account.setText(applet.myMessages.getString("m002_User"));
		label_Account.setBounds(new Rectangle(50, 56, 82, 29));
		label_pwd.setBounds(new Rectangle(50, 94, 82, 29));
		label_pwd.setText(applet.myMessages.getString("m003_Password"));
		label_pwd.setFont(new Font("DialogInput", Font.BOLD, 14));
		textField_Account.setFont(new Font("DialogInput", Font.BOLD, 14));
		textField_Account.setText("");
		textField_Account.setBounds(new Rectangle(141, 56, 106, 23));
		// The text fields also report to this listener, but actionPerformed reacts only to
		// button_Submit, so pressing Enter in a field submits nothing.
		textField_Account.addActionListener(this);
		textField_Passwd.setBounds(new Rectangle(141, 96, 106, 22));
		textField_Passwd.setText("");
		textField_Passwd.setEchoChar('*');
		textField_Passwd.setFont(new Font("DialogInput", Font.BOLD, 14));
		textField_Passwd.addActionListener(this);
		label_note.setForeground(Color.darkGray);
		label_note.setText(applet.myMessages.getString("m004_BestView"));
		label_note.setBounds(new Rectangle(65, 204, 240, 37));
		button_Submit.setFont(new Font("DialogInput", Font.BOLD, 14));
		button_Submit.setLabel(applet.myMessages.getString("m005_Submit"));
		button_Submit.setBounds(new Rectangle(143, 132, 85, 34));
		label_info.setFont(new Font("DialogInput", Font.BOLD, 16));
		label_info.setForeground(Color.red);
		label_info.setText("");
		label_info.setBounds(new Rectangle(61, 174, 243, 27));

		//将可视组建加到panel上
		add(panel_Passwd, null);
		panel_Passwd.add(label_wellcome, null);
		panel_Passwd.add(label_Account, null);
		panel_Passwd.add(label_pwd, null);
		panel_Passwd.add(textField_Account, null);
		panel_Passwd.add(textField_Passwd, null);
		panel_Passwd.add(label_note, null);
		panel_Passwd.add(button_Submit, null);
		panel_Passwd.add(label_info, null);

		//增加对Button加事件侦听器
		button_Submit.addActionListener(this);
	}

	/**
	 * Returns exactly eight characters: the input in uppercase, padded with spaces (0x20) when
	 * shorter or cut after eight when longer. For example, "admin" becomes "ADMIN   ", "operator1"
	 * becomes "OPERATOR", and an empty string becomes eight spaces.
	 */
	public String Fix8UpperCaseStr(String inStr) {
		char newStr[] = new char[8];
		int oldStrLength;
		char oldStr[];
		oldStrLength = inStr.length();
		oldStr = inStr.toUpperCase().toCharArray();
		if (oldStrLength < 8) {
			for (int i = 0; i < oldStrLength; i++) {
				newStr[i] = oldStr[i];
			}
			for (int i = oldStrLength; i < 8; i++) {
				newStr[i] = 0x20;
			}
		}
		// The two length conditions complement each other, so exactly one branch fills all eight
		// slots of newStr.
		if (oldStrLength >= 8) {
			for (int i = 0; i < 8; i++) {
				newStr[i] = oldStr[i];
			}
		}
		return new String(newStr, 0, 8);

	}

	/**
	 * 事件处理
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == button_Submit) {
			// The account and the password are normalized the same way, and the ready flag is set
			// only after both values are stored.
			applet.setClientUser(Fix8UpperCaseStr(textField_Account.getText()));
			applet.setClientPasswd(Fix8UpperCaseStr(textField_Passwd.getText()));
			applet.setClientPasswdReady(true);
			// Clears any earlier message from the red info label once credentials are handed over.
			updateInfo("");

		}

	}

	public void updateInfo(String inInfo) {
		label_info.setText(inInfo);
	}

	/**
	 * Empties only the password field; the account text stays in place.
	 */
	public void clearPasswd() {
		textField_Passwd.setText("");
	}

}
