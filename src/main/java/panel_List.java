/*
 * A side control panel, laid out with absolute coordinates, that lets the user pick a recording to
 * play, search recordings by date and time, or drive a PTZ camera, and that shows a status line
 * and a clock. Four radio buttons choose which of three same-sized sub-panels is visible: a
 * segment/alarm list panel, a date-time search panel, or a PTZ panel. User actions are turned into
 * text strings or list indexes and handed to the owning EdsrComm through setSearchStr, setPtzStr
 * and procCmd, with a numeric command code. Selections from radio buttons and choices are stored
 * first in public fields (searchBy, searchHDD, ptzCh, ptzReactMethod, preset and speed values),
 * and button handlers later read those fields to build each command. Callers outside the panel
 * fill the two lists, toggle the Play and Refresh buttons, post status text and the time, and call
 * updatePanel_ListPos when the height changes.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

/**
 * Registers itself as both ActionListener and ItemListener for nearly every control, so
 * actionPerformed and itemStateChanged tell controls apart by comparing the event source with the
 * fields below.
 */
public class panel_List extends Panel implements ActionListener,ItemListener{
/******************************************************************************
 	Panel panel_List 
 	*/
private EdsrComm	applet;

/**
 * One radio group holds these four: Segment, Alarm and DateTime set searchBy and swap the visible
 * sub-panel, while Ptz only swaps panels and leaves searchBy as it was.
 */
private Checkbox		checkbox_Segment,checkbox_Alarm,checkbox_DateTime,checkbox_Ptz;
private CheckboxGroup 	checkboxGroup1;				
private Panel        	panel_Item;
/**
 * Segment list; it shares panel_Item and the exact same bounds with list_A, so only one of the two
 * is made visible at a time.
 */
private List         	list_S;

/**
 * Alarm list, stacked over list_S and shown only when the Alarm mode is chosen.
 */
private List         	list_A;

/**
 * button_search1 is the Play button of the list panel; button_refresh asks for the lists to be
 * reloaded.
 */
private Button          button_search1,button_refresh;
private Label			label_Sel;

//panel_ByDateTime
private Panel           panel_ByDateTime;
/**
 * Year, month, day, hour, minute and second fields read by the date-time Play handler; they start
 * with fixed default text.
 */
private TextField       textFieldYY;
private TextField       textFieldMM;
private TextField       textFieldDD;
private TextField       textFieldHH;
private TextField       textFieldMI;
private TextField       textFieldSS;
private Label         	label3;
private Label         	label4;
private Label         	label5;
private Button          button_search;
/**
 * Radio group for the disk to search, read back through searchHDD (HDD1 gives 0, HDD2 gives 1).
 */
private CheckboxGroup 	checkboxGroup2;				
private Checkbox		checkbox_HDD1,checkbox_HDD2;

private Panel			panel_ptz;
private Label			label_ptzCamera;
private Choice			choice_ptzCamera;

private Label			label_ReactionMethod;

/**
 * Radio group for the PTZ reaction method; each checkbox maps to a one-character ptzReactMethod
 * code sent at the end of move, zoom, focus and iris commands.
 */
private CheckboxGroup 	checkboxGroup3;				
private Checkbox		checkbox_continuous,checkbox_step,checkbox_stepX5,checkbox_stepX10;

/**
 * Arrow buttons are custom classes built from the applet's URL; they are wired the same way as
 * plain Buttons, through addActionListener.
 */
private PtzUpButton		ibutton_up;
private PtzDownButton	ibutton_down;
private PtzLeftButton	ibutton_left;
private PtzRightButton	ibutton_right;
private Button		button_zoomIn,button_zoomOut;
private Label			label_focus,label_iris;
private Button		button_fNear,button_fFar,button_iInc,button_iDec;

private Label			label_setPreset,label_goPreset,label_seqPreset,label_autoPan;
private Choice			choice_setPreset,choice_goPreset,choice_seqPreset,choice_autoPan;
private Button		button_set,button_clr,button_go;
private Button		button_seq,button_run;
private Button		button_stopseq;
private Button		button_stoppan;


/**
 * Outer frame and inner dark panel for the status area, placed below whichever sub-panel is
 * visible.
 */
private Panel			panel_StatusFrame;
private Panel			panel_Status;
private Label			label_Status1;
private Label			label_Time;

/**
 * Indicator added inside the status panel; this class only sets its background and never calls it
 * again.
 */
EdsrIndicator  MyEdsrIndicator;

/**
 * Search mode: 1 for segment list, 2 for alarm list, 3 for date-time; the Play handler uses 1 for
 * list_S and any other value for list_A.
 */
public int searchBy;
/**
 * Disk picked for date-time search, 0 or 1, appended as the last field of the search string.
 */
public int searchHDD;
public int ptzCh;  /* 1~NumberOfCamera */
/**
 * Reaction method code as text: "0" step, "1" continuous, "2" step x5, "3" step x10; it starts as
 * "2" to match the step x5 default.
 */
public String ptzReactMethod;
/**
 * Set-preset number, taken as the choice index plus one, so 1 to 12 for the twelve items added in
 * the constructor.
 */
public int ptzMemS;
/**
 * Go-preset number, stored the same way as ptzMemS from choice_goPreset.
 */
public int ptzMemG;
/**
 * Tour speed as a zero-based index into choice_seqPreset (0 to 5), not the number of seconds
 * shown.
 */
public int ptzSeqSpd;
/**
 * Auto-pan speed as a zero-based index into choice_autoPan (0 to 4).
 */
public int ptzPanSpd;

/**
 * Vertical offset added to every sub-panel's top edge; it is never given a value here, so it
 * starts at 0.
 */
int V_base;
/**
 * Reference height: applet.HEIGHT minus 512 is the extra height given to the sub-panels, lists and
 * bottom buttons, for example a HEIGHT of 612 makes the lists 254 + 100 = 354 pixels tall.
 */
int V_adj=512;

/**
 * Builds every control, places it with fixed coordinates, adds it to its panel, then sets default
 * selections and the field values that match them; it needs applet.myMessages, applet.getURL,
 * applet.HEIGHT and applet.EDSR_MODULE to be ready on the passed object.
 */
public panel_List(EdsrComm theAppt)
{
        this.applet = theAppt;

        this.setBackground(Color.gray);
        this.setBounds(new Rectangle(737, 0, 243, 670));
        // A null layout means every setBounds call below fixes the final position and size;
        // nothing is rearranged when the panel resizes.
        this.setLayout(null);
	// The image URL is fetched once here and passed to the four PTZ arrow buttons further down.
	URL imageURL=applet.getURL();

		// The four mode checkboxes share checkboxGroup1, so the group allows only one of them to
		// be checked at a time.
		checkboxGroup1   	=		new CheckboxGroup();
		checkbox_Segment    =       new Checkbox();
		checkbox_Segment.setBackground(Color.gray);
		checkbox_Segment.setCheckboxGroup(checkboxGroup1);
		checkbox_Segment.setForeground(Color.white);
		checkbox_Segment.setLabel(this.applet.myMessages.getString("m401_BySegment"));
		checkbox_Segment.setBounds(new Rectangle(30, 63, 150, 18));
		checkbox_Segment.addItemListener(this);
        this.add(checkbox_Segment, null);

		checkbox_Alarm      =       new Checkbox();
		checkbox_Alarm.setBounds(new Rectangle(30, 80, 150, 18));
		checkbox_Alarm.setBackground(Color.gray);
		checkbox_Alarm.setCheckboxGroup(checkboxGroup1);
		checkbox_Alarm.setForeground(Color.white);
		checkbox_Alarm.setLabel(this.applet.myMessages.getString("m402_ByAlarm"));
		checkbox_Alarm.addItemListener(this);
        this.add(checkbox_Alarm, null);

		checkbox_DateTime   =       new Checkbox();
		checkbox_DateTime.setBackground(Color.gray);
		checkbox_DateTime.setCheckboxGroup(checkboxGroup1);
		checkbox_DateTime.setForeground(Color.white);
		checkbox_DateTime.setLabel(this.applet.myMessages.getString("m403_ByDateTime"));
		checkbox_DateTime.setBounds(new Rectangle(30, 97, 150, 18));
		checkbox_DateTime.addItemListener(this);
        this.add(checkbox_DateTime, null);

		checkbox_Ptz   =       new Checkbox();
		checkbox_Ptz.setBackground(Color.gray);
		checkbox_Ptz.setCheckboxGroup(checkboxGroup1);
		checkbox_Ptz.setForeground(Color.white);
		checkbox_Ptz.setLabel(this.applet.myMessages.getString("m404_PtzControl"));
		checkbox_Ptz.setBounds(new Rectangle(30, 114, 150, 18));
		checkbox_Ptz.addItemListener(this);
        this.add(checkbox_Ptz, null);

        panel_Item                = new Panel();
        panel_Item.setBackground(new Color(191, 192, 192));
        // The same rectangle is used for panel_Item, panel_ByDateTime and panel_ptz, so the three
        // sub-panels overlap and visibility alone decides which one the user sees.
        panel_Item.setBounds(new Rectangle(14, 138+V_base, 215, 311+(applet.HEIGHT-V_adj)));
        panel_Item.setLayout(null);
        this.add(panel_Item, null);
		
        // Text is drawn in a monospaced bold font, so rows passed to appendListS line up in
        // columns.
        list_S = new List();
        list_S.setBounds(new Rectangle(3, 3, 209, 254+(applet.HEIGHT-V_adj)));
        list_S.setBackground(Color.white);
        list_S.setFont(new Font("DialogInput", Font.BOLD, 12));
        list_S.setForeground(Color.darkGray);
        panel_Item.add(list_S, null);

        list_A = new List();
        list_A.setBounds(new Rectangle(3, 3, 209, 254+(applet.HEIGHT-V_adj)));
        list_A.setBackground(Color.white);
        list_A.setFont(new Font("DialogInput", Font.BOLD, 12));
        list_A.setForeground(Color.darkGray);
        panel_Item.add(list_A, null);
		
        button_search1      =       new Button();
        // Bottom buttons move down by applet.HEIGHT minus V_adj, keeping them under the list as it
        // grows.
        button_search1.setBounds(new Rectangle(11, 270+(applet.HEIGHT-V_adj), 95, 35));
		button_search1.setLabel(this.applet.myMessages.getString("m405_Play"));
		button_search1.setFont(new Font("DialogInput", Font.BOLD, 16));
		button_search1.addActionListener(this);
        panel_Item.add(button_search1, null);

        button_refresh      =       new Button();
        button_refresh.setBounds(new Rectangle(110, 270+(applet.HEIGHT-V_adj), 95, 35));
		button_refresh.setLabel(this.applet.myMessages.getString("m405_Refresh"));
		button_refresh.setFont(new Font("DialogInput", Font.BOLD, 16));
		button_refresh.addActionListener(this);
        panel_Item.add(button_refresh, null);

		label_Sel =new Label("");

//panel_ByDateTime
        panel_ByDateTime             = new Panel();
        // Date-time panel: six text fields, the disk choice, a Play button and label5 for the
        // validation message.
        panel_ByDateTime.setBackground(new Color(191, 192, 192));
        panel_ByDateTime.setBounds(new Rectangle(14, 138+V_base, 215, 311+(applet.HEIGHT-V_adj)));
        panel_ByDateTime.setLayout(null);
        this.add(panel_ByDateTime, null);
		
        textFieldYY         =       new TextField();
		textFieldYY.setFont(new Font("DialogInput", Font.BOLD, 14));
		textFieldYY.setText("2002");
		textFieldYY.setBounds(new Rectangle(19, 71, 47, 26));
		panel_ByDateTime.add(textFieldYY, null);

        textFieldMM         =       new TextField();
        textFieldMM.setBounds(new Rectangle(76, 71, 47, 26));
		textFieldMM.setFont(new Font("DialogInput", Font.BOLD, 14));
		textFieldMM.setText("10");
		panel_ByDateTime.add(textFieldMM, null);

        textFieldDD         =       new TextField();
		textFieldDD.setFont(new Font("DialogInput", Font.BOLD, 14));
		textFieldDD.setText("28");
		textFieldDD.setBounds(new Rectangle(133, 71, 47, 26));
		panel_ByDateTime.add(textFieldDD, null);

        textFieldHH        =       new TextField();
		textFieldHH.setFont(new Font("DialogInput", Font.BOLD, 14));
		textFieldHH.setText("17");
		textFieldHH.setBounds(new Rectangle(19, 150, 47, 26));
		panel_ByDateTime.add(textFieldHH, null);

        textFieldMI        =       new TextField();
		textFieldMI.setFont(new Font("DialogInput", Font.BOLD, 14));
		textFieldMI.setText("56");
		textFieldMI.setBounds(new Rectangle(76, 150, 47, 26));
		panel_ByDateTime.add(textFieldMI, null);

        textFieldSS        =       new TextField();
		textFieldSS.setFont(new Font("DialogInput", Font.BOLD, 14));
		textFieldSS.setText("03");
		textFieldSS.setBounds(new Rectangle(132, 150, 47, 26));
		panel_ByDateTime.add(textFieldSS, null);

		label3   =new Label();
		label3.setFont(new Font("DialogInput", Font.BOLD, 14));
		label3.setText("YYYY  /  MM  /  DD");
		label3.setBounds(new Rectangle(20, 45, 156, 28));
		panel_ByDateTime.add(label3, null);
		
		label4   =new Label();
		label4.setBounds(new Rectangle(39, 124, 156, 28));
		label4.setText("HH /  MM  / SS");
		label4.setFont(new Font("DialogInput", Font.BOLD, 14));
		panel_ByDateTime.add(label4, null);
		
		button_search      =       new Button();
		button_search.setFont(new Font("DialogInput", Font.BOLD, 16));
		button_search.setLabel(this.applet.myMessages.getString("m405_Play"));
		// Same label as the list Play button but a different control; setSearchEnable turns both
		// on and off together.
		button_search.setBounds(new Rectangle(51, 270+(applet.HEIGHT-V_adj), 105, 35));
		button_search.addActionListener(this);
		panel_ByDateTime.add(button_search, null);

		// Red label that shows the invalid date-time message and is cleared to empty text after a
		// valid search.
		label5   =new Label();
		label5.setFont(new Font("Dialog", Font.BOLD, 14));
		label5.setForeground(Color.red);
		label5.setBounds(new Rectangle(27, 221+(applet.HEIGHT-V_adj), 168, 33));
		panel_ByDateTime.add(label5, null);

		// Disk radio buttons live on the date-time panel and report through itemStateChanged into
		// searchHDD.
		checkboxGroup2   	=		new CheckboxGroup();
		checkbox_HDD1    =       new Checkbox();
		checkbox_HDD1.setFont(new Font("DialogInput", Font.BOLD, 14));
		checkbox_HDD1.setCheckboxGroup(checkboxGroup2);
		checkbox_HDD1.setForeground(Color.black);
		checkbox_HDD1.setLabel("HDD1");
		checkbox_HDD1.setBounds(new Rectangle(30, 200, 70, 22));
		checkbox_HDD1.addItemListener(this);
        panel_ByDateTime.add(checkbox_HDD1, null);

		checkbox_HDD2     =       new Checkbox();
		checkbox_HDD2.setFont(new Font("DialogInput", Font.BOLD, 14));
		checkbox_HDD2.setCheckboxGroup(checkboxGroup2);
		checkbox_HDD2.setForeground(Color.black);
		checkbox_HDD2.setLabel("HDD2");
		checkbox_HDD2.setBounds(new Rectangle(110, 200, 70, 22));
		checkbox_HDD2.addItemListener(this);
        panel_ByDateTime.add(checkbox_HDD2, null);
		
		label_ptzCamera   =new Label();
		// PTZ panel placed over the same rectangle as the other two sub-panels, starting hidden.
		panel_ptz=new Panel();
		panel_ptz.setBackground(new Color(191, 192, 192));
		panel_ptz.setBounds(new Rectangle(14, 138+V_base, 215, 311+(applet.HEIGHT-V_adj)));
		panel_ptz.setLayout(null);
		this.add(panel_ptz, null);
		
		label_ptzCamera.setBounds(new Rectangle(5, 10, 80, 20));
		label_ptzCamera.setText(this.applet.myMessages.getString("m901_PtzCamera"));
		panel_ptz.add(label_ptzCamera, null);

		choice_ptzCamera =new Choice();
		choice_ptzCamera.setBounds(new Rectangle(120,10,50,20));
		choice_ptzCamera.addItemListener(this);
		panel_ptz.add(choice_ptzCamera, null);

		label_ReactionMethod   =new Label();
		label_ReactionMethod.setBounds(new Rectangle(5, 40, 100, 20));
		label_ReactionMethod.setText(this.applet.myMessages.getString("m902_ReactionMethod"));
		panel_ptz.add(label_ReactionMethod, null);

		// The four reaction-method checkboxes; choosing a step mode also sends a command at once,
		// while continuous only changes the stored code.
		checkboxGroup3   	=		new CheckboxGroup();
		checkbox_continuous    =       new Checkbox();
		checkbox_continuous.setCheckboxGroup(checkboxGroup3);
		checkbox_continuous.setForeground(Color.black);
		checkbox_continuous.setLabel(this.applet.myMessages.getString("m903_Continuous"));
		checkbox_continuous.setBounds(new Rectangle(129, 40, 80, 17));
		checkbox_continuous.addItemListener(this);
		panel_ptz.add(checkbox_continuous, null);

		// Added in the order continuous, x10, x5, step from top to bottom, so the screen order
		// differs from the "0" to "3" code order.
		checkbox_stepX10     =       new Checkbox();
		checkbox_stepX10.setCheckboxGroup(checkboxGroup3);
		checkbox_stepX10.setForeground(Color.black);
		checkbox_stepX10.setLabel(this.applet.myMessages.getString("m904xx_StepX10"));
		checkbox_stepX10.setBounds(new Rectangle(129, 57, 80, 17));
		checkbox_stepX10.addItemListener(this);
		panel_ptz.add(checkbox_stepX10, null);
		
		checkbox_stepX5     =       new Checkbox();
		checkbox_stepX5.setCheckboxGroup(checkboxGroup3);
		checkbox_stepX5.setForeground(Color.black);
		checkbox_stepX5.setLabel(this.applet.myMessages.getString("m904x_StepX5"));
		checkbox_stepX5.setBounds(new Rectangle(129, 74, 80, 17));
		checkbox_stepX5.addItemListener(this);
		panel_ptz.add(checkbox_stepX5, null);
		
		checkbox_step     =       new Checkbox();
		checkbox_step.setCheckboxGroup(checkboxGroup3);
		checkbox_step.setForeground(Color.black);
		checkbox_step.setLabel(this.applet.myMessages.getString("m904_Step"));
		checkbox_step.setBounds(new Rectangle(129, 91, 80, 17));
		checkbox_step.addItemListener(this);
        panel_ptz.add(checkbox_step, null);
        
        // Arrow buttons are placed in a cross around the zoom buttons: up above, down below, left
        // and right at the sides.
        ibutton_up=new PtzUpButton(imageURL);
        ibutton_down=new PtzDownButton(imageURL);
        ibutton_left=new PtzLeftButton(imageURL);
        ibutton_right=new PtzRightButton(imageURL);

        ibutton_up.setBounds(new Rectangle(85, 78, 30, 24));
        ibutton_up.addActionListener(this);
        panel_ptz.add(ibutton_up);

        ibutton_down.setBounds(new Rectangle(85, 152, 30, 24));
        ibutton_down.addActionListener(this);
        panel_ptz.add(ibutton_down);

        ibutton_left.setBounds(new Rectangle(50, 118, 30, 24));
        ibutton_left.addActionListener(this);
        panel_ptz.add(ibutton_left);

        ibutton_right.setBounds(new Rectangle(120, 118, 30, 24));
        ibutton_right.addActionListener(this);
        panel_ptz.add(ibutton_right);

		button_zoomIn         	= new Button();
    	button_zoomIn.setBounds(new Rectangle(86, 104, 28, 22));
		button_zoomIn.setLabel("Z+");
		button_zoomIn.addActionListener(this);
		panel_ptz.add(button_zoomIn, null);
		
		button_zoomOut          = new Button();
    	button_zoomOut.setBounds(new Rectangle(86, 128, 28, 22));
		button_zoomOut.setLabel("Z-");
		button_zoomOut.addActionListener(this);
		panel_ptz.add(button_zoomOut, null);
		
		label_focus   =new Label();
		label_focus.setBounds(new Rectangle(5,183, 50, 20));
		label_focus.setText(this.applet.myMessages.getString("m905_Focus"));
		panel_ptz.add(label_focus, null);
		
		label_iris   =new Label();
		label_iris.setBounds(new Rectangle(5,206, 50, 20));
		label_iris.setText(this.applet.myMessages.getString("m906_Iris"));
		panel_ptz.add(label_iris, null);
		
		button_fNear         	= new Button();
    	button_fNear.setBounds(new Rectangle(62, 183, 40, 20));
		button_fNear.setLabel(this.applet.myMessages.getString("m907_FocusNear"));
		button_fNear.addActionListener(this);
		panel_ptz.add(button_fNear, null);
		
		button_fFar          = new Button();
		button_fFar.setBounds(new Rectangle(104, 183, 40, 20));
		button_fFar.setLabel(this.applet.myMessages.getString("m908_FocusFar"));
		button_fFar.addActionListener(this);
		panel_ptz.add(button_fFar, null);
		
		button_iInc         = new Button();
    	button_iInc.setBounds(new Rectangle(62, 206, 40, 20));
		button_iInc.setLabel(this.applet.myMessages.getString("m909_IrisInc"));
		button_iInc.addActionListener(this);
		panel_ptz.add(button_iInc, null);
		
		button_iDec          = new Button();
    	button_iDec.setBounds(new Rectangle(104, 206, 40, 20));
		button_iDec.setLabel(this.applet.myMessages.getString("m910_IrisDec"));
		button_iDec.addActionListener(this);
		panel_ptz.add(button_iDec, null);
		
		// Preset, tour and auto-pan labels sit in rows at y 232, 282 and 307; the Set/Clr/Go row
		// at 257 has no label.
		label_setPreset   =new Label();
		label_setPreset.setBounds(new Rectangle(5, 232, 57, 20));
		label_setPreset.setText(this.applet.myMessages.getString("m915_SetPreset"));
		panel_ptz.add(label_setPreset, null);
		
		label_seqPreset   =new Label();
		label_seqPreset.setBounds(new Rectangle(5, 282, 57, 20));
		label_seqPreset.setText(this.applet.myMessages.getString("m917_SeqPreset"));
		panel_ptz.add(label_seqPreset, null);
		
		label_autoPan   =new Label();
		label_autoPan.setBounds(new Rectangle(5, 307, 57, 20));
		label_autoPan.setText(this.applet.myMessages.getString("m918_AutoPan"));
		panel_ptz.add(label_autoPan, null);
		
		// Twelve preset numbers are loaded into this choice near the end of the constructor; its
		// index plus one becomes ptzMemS.
		choice_setPreset=new Choice();
		choice_setPreset.setBounds(new Rectangle(62,232,65,20));
		choice_setPreset.addItemListener(this);
		panel_ptz.add(choice_setPreset, null);
		
		// created but not added to the panel
		choice_goPreset=new Choice();
		choice_goPreset.setBounds(new Rectangle(80,257,65,20));
		choice_goPreset.addItemListener(this);
		
		choice_seqPreset=new Choice();
		choice_seqPreset.setBounds(new Rectangle(62,282,65,20));
		choice_seqPreset.addItemListener(this);
		panel_ptz.add(choice_seqPreset, null);
		
		choice_autoPan=new Choice();
		choice_autoPan.setBounds(new Rectangle(62,307,65,20));
		choice_autoPan.addItemListener(this);
		panel_ptz.add(choice_autoPan, null);
		
		// Set, Clr and Go send preset commands built from ptzCh and ptzMemS in actionPerformed.
		button_set         	= new Button();
    	button_set.setBounds(new Rectangle(62, 257, 38, 20));
		button_set.setLabel(this.applet.myMessages.getString("m911_Set"));
		button_set.addActionListener(this);
		panel_ptz.add(button_set, null);
		
		button_clr          = new Button();
    	button_clr.setBounds(new Rectangle(107, 257, 38, 20));
		button_clr.setLabel(this.applet.myMessages.getString("m921_Clr"));
		button_clr.addActionListener(this);
		panel_ptz.add(button_clr, null);
		
		button_go          = new Button();
    	button_go.setBounds(new Rectangle(152, 257, 38, 20));
		button_go.setLabel(this.applet.myMessages.getString("m912_Go"));
		button_go.addActionListener(this);
		panel_ptz.add(button_go, null);
		
		button_seq          = new Button();
    	button_seq.setBounds(new Rectangle(132, 282, 36, 20));
		button_seq.setLabel(this.applet.myMessages.getString("m913_Seq"));
		button_seq.addActionListener(this);
		panel_ptz.add(button_seq, null);
		
		// Stop buttons sit to the right of the matching Seq and Run buttons at x 172.
		button_stopseq          = new Button();
    	button_stopseq.setBounds(new Rectangle(172, 282, 36, 20));
		button_stopseq.setLabel(this.applet.myMessages.getString("m922_Stop"));
		button_stopseq.addActionListener(this);
		panel_ptz.add(button_stopseq, null);
		
		button_run          = new Button();
    	button_run.setBounds(new Rectangle(132, 307, 36, 20));
		button_run.setLabel(this.applet.myMessages.getString("m914_Run"));
		button_run.addActionListener(this);
		panel_ptz.add(button_run, null);
		
		button_stoppan          = new Button();
    	button_stoppan.setBounds(new Rectangle(172, 307, 36, 20));
		button_stoppan.setLabel(this.applet.myMessages.getString("m922_StopPan"));
		button_stoppan.addActionListener(this);
		panel_ptz.add(button_stoppan, null);
		
		
		
		//EDSR STATUS
        panel_StatusFrame         = new Panel();
        // The status frame's top is 446 plus V_base plus the same extra height, so it always sits
        // just below the sub-panels.
        panel_StatusFrame.setBackground(Color.lightGray);
        panel_StatusFrame.setBounds(new Rectangle(14, 446+V_base+(applet.HEIGHT-V_adj), 215, 77));
        panel_StatusFrame.setLayout(null);
        this.add(panel_StatusFrame, null);

        panel_Status         = new Panel();
        panel_Status.setBackground(Color.darkGray);
        panel_Status.setBounds(new Rectangle(4, 14, 207, 59));
        panel_Status.setLayout(null);
        panel_StatusFrame.add(panel_Status, null);
        //Line:01			
		label_Status1   =new Label();
		// Status line text, font and colour are changed later through showStatus1.
		label_Status1.setBackground(Color.darkGray);
        label_Status1.setBounds(new Rectangle(12, 3, 200, 23));

		label_Status1.setFont(new Font("Dialog", Font.BOLD, 18));
		label_Status1.setForeground(Color.orange);
        panel_Status.add(label_Status1, null);
		//Line:02			
		label_Time   =new Label();
		label_Time.setBackground(Color.darkGray);
		label_Time.setFont(new Font("Dialog", Font.BOLD, 16));
		label_Time.setForeground(Color.white);
		label_Time.setText("0000/00/00 00:00:00");
		label_Time.setBounds(new Rectangle(13, 34, 183, 26));
        
        panel_Status.add(label_Time, null);
		//Line:02 END		

        MyEdsrIndicator = new  EdsrIndicator();
        // The indicator goes into panel_Status after both labels, on the same dark background.
        MyEdsrIndicator.setBackground(Color.darkGray);
        panel_Status.add(MyEdsrIndicator, null);

		// AWT does not fire ItemEvents for selections made in code, so the matching values of
		// searchBy and the other fields are set by hand at the end of the constructor.
		checkboxGroup1.setSelectedCheckbox(checkbox_Segment);
		
		// Start state equals the Segment mode that itemStateChanged would set: list panel shown
		// with list_S, the other two sub-panels hidden.
		panel_Item.setVisible(true);
		list_S.setVisible(true);
		list_A.setVisible(false);

		panel_ByDateTime.setVisible(false);

		panel_ptz.setVisible(false);

		// HDD1 and step x5 are the defaults, matching searchHDD 0 and ptzReactMethod "2" below.
		checkboxGroup2.setSelectedCheckbox(checkbox_HDD1);	
		checkboxGroup3.setSelectedCheckbox(checkbox_stepX5);
		
		// The camera choice gets 16, 9 or 4 numbered entries to match EDSR_MODULE; any other value
		// leaves it empty and ptzCh stays at 1.
		if(applet.EDSR_MODULE==16)
			choice_ptzCamera_add(16);
		else if(applet.EDSR_MODULE==9)
				choice_ptzCamera_add(9);
			 else if(applet.EDSR_MODULE==4)
					choice_ptzCamera_add(4);
				
		// Both preset choices get the numbers 1 to 12.
		choice_setPreset_add(12);
		choice_goPreset_add(12);
		// Tour intervals in seconds; only the list position (0 to 5) is stored, so adding or
		// reordering entries changes what ptzSeqSpd means.
		choice_seqPreset.add("1 "+this.applet.myMessages.getString("m915_Sec"));
		choice_seqPreset.add("3 "+this.applet.myMessages.getString("m915_Sec"));
		choice_seqPreset.add("5 "+this.applet.myMessages.getString("m915_Sec"));
		choice_seqPreset.add("10 "+this.applet.myMessages.getString("m915_Sec"));
		choice_seqPreset.add("30 "+this.applet.myMessages.getString("m915_Sec"));
		choice_seqPreset.add("60 "+this.applet.myMessages.getString("m915_Sec"));
		// Index 1 ("3" seconds) is the default, matching ptzSeqSpd = 1 below.
		choice_seqPreset.select(1); //Default
		choice_autoPan.add(this.applet.myMessages.getString("m919_Lower"));
		choice_autoPan.add(this.applet.myMessages.getString("m918_Low"));
		choice_autoPan.add(this.applet.myMessages.getString("m917_Middle"));
		choice_autoPan.add(this.applet.myMessages.getString("m916_High"));
		choice_autoPan.add(this.applet.myMessages.getString("m916p_Higher"));
		choice_autoPan.select(1); //Default
		
		// Defaults written to match the selections above, because those selections do not raise
		// item events.
		searchBy=1;
		searchHDD=0;
		ptzCh=1;
		ptzReactMethod="2";
		ptzMemS=1;
		ptzMemG=1;
		ptzSeqSpd=1;
		ptzPanSpd=1;

}

/**
 * Reapplies the height-dependent bounds from the constructor after applet.HEIGHT has changed; the
 * formulas here must stay identical to the constructor's or the layout will jump on resize.
 * Controls inside panel_ptz and the fixed-size date fields are not moved.
 */
public void updatePanel_ListPos() {
	panel_Item.setBounds(new Rectangle(14, 138+V_base, 215, 311+(applet.HEIGHT-V_adj)));

	list_S.setBounds(new Rectangle(3, 3, 209, 254+(applet.HEIGHT-V_adj)));
	list_A.setBounds(new Rectangle(3, 3, 209, 254+(applet.HEIGHT-V_adj)));

	button_search1.setBounds(new Rectangle(11, 270+(applet.HEIGHT-V_adj), 95, 35));
	button_refresh.setBounds(new Rectangle(110, 270+(applet.HEIGHT-V_adj), 95, 35));

    panel_ByDateTime.setBounds(new Rectangle(14, 138+V_base, 215, 311+(applet.HEIGHT-V_adj)));
	button_search.setBounds(new Rectangle(51, 270+(applet.HEIGHT-V_adj), 105, 35));	
	label5.setBounds(new Rectangle(27, 221+(applet.HEIGHT-V_adj), 168, 33));
    panel_StatusFrame.setBounds(new Rectangle(14, 446+V_base+(applet.HEIGHT-V_adj), 215, 77));
    panel_ptz.setBounds(new Rectangle(14, 138+V_base, 215, 311+(applet.HEIGHT-V_adj)));
}
	/**
	 * Restyles and sets the status line by code: 1 large orange, 2 medium green, 17 small gray;
	 * any other code only resets the background and leaves the old text.
	 */
	public void showStatus1(int wcolor, String str){
	
	   // Set before the switch so the background is dark gray even when the code matches no case.
	   label_Status1.setBackground(Color.darkGray);
 		switch(wcolor)
 		{
 		case 1: 
 				label_Status1.setBackground(Color.darkGray);
				label_Status1.setFont(new Font("Dialog", Font.BOLD, 18));
				label_Status1.setForeground(Color.orange);
			    label_Status1.setText(str);
				break;
 		case 2: 
 				label_Status1.setBackground(Color.darkGray);
				label_Status1.setFont(new Font("Dialog", Font.BOLD, 14));
				label_Status1.setForeground(Color.green);
			    label_Status1.setText(str);
				break;
 		case 17: 
 				label_Status1.setBackground(Color.darkGray);
				label_Status1.setFont(new Font("Dialog", Font.BOLD, 12));
				label_Status1.setForeground(Color.gray);
			    label_Status1.setText(str);
				break;
 		default:	
 		}

	 }
/**
 * Adds one row at the end of the segment list; rows are indexed from 0, and that index is what
 * Play sends.
 */
public void appendListS(String str)
{
    list_S.add(str);
}

/**
 * Selects a row by index in the segment list.
 */
public void selectListS(int sel)
{
	list_S.select(sel);
}

/**
 * Empties the segment list, which also clears its selection, so Play does nothing until a row is
 * picked again.
 */
public void removeAllListS()
{
	list_S.removeAll();
}

public void appendListA(String str)
{
    list_A.add(str);
}

public void selectListA(int sel)
{
	list_A.select(sel);
}

public void removeAllListA()
{
	list_A.removeAll();
}


/**
 * Turns both Play buttons, list and date-time, on or off together.
 */
public void setSearchEnable(boolean cmd)
{
	button_search.setEnabled(cmd);
	button_search1.setEnabled(cmd);
}
public void setRefreshEnable(boolean cmd)
{
	button_refresh.setEnabled(cmd);
}

/**
 * Mode checkboxes set searchBy and visibility, disk and reaction checkboxes set their codes, and
 * choices store their index; checking the source in a single else-if chain means each event
 * updates one field at most.
 */
public  void itemStateChanged(ItemEvent e){
	// Segment and Alarm both show panel_Item and switch which list is visible inside it.
	if (e.getItemSelectable() == checkbox_Segment) {
		searchBy=1;
		panel_Item.setVisible(true);
		list_S.setVisible(true);
		list_A.setVisible(false);
		panel_ByDateTime.setVisible(false);
		panel_ptz.setVisible(false);
	}else 
	if (e.getItemSelectable() == checkbox_Alarm) {
		searchBy=2;
		panel_Item.setVisible(true);
		list_S.setVisible(false);
		list_A.setVisible(true);
		panel_ByDateTime.setVisible(false);
		panel_ptz.setVisible(false);
	}else 		
	if (e.getItemSelectable() == checkbox_DateTime) {
		searchBy=3;
		panel_Item.setVisible(false);
		list_S.setVisible(false);
		list_A.setVisible(false);
		panel_ByDateTime.setVisible(true);
		panel_ptz.setVisible(false);
	}else 
	if (e.getItemSelectable() == checkbox_Ptz) {
		panel_Item.setVisible(false);
		list_S.setVisible(false);
		list_A.setVisible(false);
		panel_ByDateTime.setVisible(false);
		panel_ptz.setVisible(true);
	}else
	if (e.getItemSelectable() == checkbox_HDD1) {
		searchHDD=0;
	}
	else if (e.getItemSelectable() == checkbox_HDD2) {
		searchHDD=1;
	}				
	else if (e.getItemSelectable() == choice_ptzCamera) {
		ptzCh=(((Choice)e.getItemSelectable()).getSelectedIndex())+1;	
	}else if (e.getItemSelectable() == checkbox_step) {
		ptzReactMethod="0";
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 13 00 00");
		applet.procCmd(4246,0,0);
	}else if (e.getItemSelectable() == checkbox_stepX5) {
		ptzReactMethod="2";
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 13 00 00");
		applet.procCmd(4246,0,0);
	}else if (e.getItemSelectable() == checkbox_stepX10) {
		ptzReactMethod="3";
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 13 00 00");
		applet.procCmd(4246,0,0);
	}else if (e.getItemSelectable() == checkbox_continuous) {
		ptzReactMethod="1";
	}		
	else if (e.getItemSelectable() == choice_setPreset) {
		ptzMemS=(((Choice)e.getItemSelectable()).getSelectedIndex())+1;	
	}
	else if (e.getItemSelectable() == choice_goPreset) {
		ptzMemG=(((Choice)e.getItemSelectable()).getSelectedIndex())+1;	
	}	
	else if (e.getItemSelectable() == choice_seqPreset) {
		ptzSeqSpd=(((Choice)e.getItemSelectable()).getSelectedIndex());	
	}	
	else if (e.getItemSelectable() == choice_autoPan) {
		ptzPanSpd=(((Choice)e.getItemSelectable()).getSelectedIndex());	
	}	
}

/**
 * Left-pads a one-character string with "0", for example "7" becomes "07"; empty strings and
 * strings of two or more characters come back unchanged, and a null argument throws.
 */
public String twoDigiStr(String theStr){
	if(theStr.length() == 1)
		theStr="0"+theStr;
	return theStr;
}		
	  		
/**
 * Dispatches on the event source: list Play, Refresh, date-time Play, then one PTZ command per
 * button, each written as text with setPtzStr and sent with procCmd code 4246.
 */
public void actionPerformed(ActionEvent e)
{
	// List Play: send the selected row index with 4214 (segment) or 4215 (alarm), then 4213 with
	// the current play speed from MyEdsrControl.
	if (e.getSource() == button_search1)
	{
		if(searchBy==1){
			// With no row selected the handler returns without sending anything.
			if (list_S.getSelectedIndex()!= -1){
				applet.procCmd(4214,list_S.getSelectedIndex(),0);
				applet.procCmd(4213,applet.MyEdsrControl.getPlaySpeed(),0);
				// When OPstate is 1 the camera video is cleared first; OPstate is set to 0 after
				// every play command.
				if( applet.OPstate == 1)
					applet.clearAllCameraVideo();
				applet.OPstate = 0;
			}else
				return;			
		}else{
			if (list_A.getSelectedIndex()!= -1){
				applet.procCmd(4215,list_A.getSelectedIndex(),0);
				applet.procCmd(4213,applet.MyEdsrControl.getPlaySpeed(),0);
				if( applet.OPstate == 1)
					applet.clearAllCameraVideo();
				applet.OPstate = 0;
			}else
				return;			
			
		}
	}else if (e.getSource() == button_refresh)
	{
        // Sends the refresh command, then replaces both lists with a single placeholder line until
        // callers clear and refill them.
        applet.procCmd(4245,0,0);
        removeAllListS();
        removeAllListA();
        appendListS(this.applet.myMessages.getString("m408_Updating"));
        appendListA(this.applet.myMessages.getString("m408_Updating"));
	}else if (e.getSource() == button_search)
	{
		// Date-time Play validates the six fields, builds a space-separated search string, stores
		// it with setSearchStr and sends 4216 then 4213; any failure only shows the message in
		// label5.
		boolean dvalid=true;
		// Month through second must be one or two characters long; the year field is not
		// length-checked here.
		if(textFieldMM.getText().length() > 2 ||
		   textFieldDD.getText().length() > 2 ||
		   textFieldHH.getText().length() > 2 ||
		   textFieldMI.getText().length() > 2 ||
		   textFieldSS.getText().length() > 2 ||
		   textFieldMM.getText().length() ==0 ||
		   textFieldDD.getText().length() ==0 ||
		   textFieldHH.getText().length() ==0 ||
		   textFieldMI.getText().length() ==0 ||
		   textFieldSS.getText().length() ==0)
		   		dvalid=false;
		// Upper limits checked: month 12, day 31, hour 24, minute and second 60; the year must be
		// 2000 or later.
		try {
			if( Integer.valueOf(textFieldMM.getText()).intValue()>12 )
				dvalid=false;
				
			if( Integer.valueOf(textFieldDD.getText()).intValue()>31 )
				dvalid=false;
				
			if( Integer.valueOf(textFieldHH.getText()).intValue()> 24 )
				dvalid=false;
			if( Integer.valueOf(textFieldMI.getText()).intValue()> 60 )
				dvalid=false;
			if( Integer.valueOf(textFieldSS.getText()).intValue()> 60 )
				dvalid=false;
			
			// Year 2000 or later is required because the search string sends the year minus 2000.
			if( (Integer.valueOf(textFieldYY.getText()).intValue() - 2000)<0 )
				dvalid=false;
		} catch (NumberFormatException ex) {
			// empty or non-numeric field
			dvalid=false;
		}
			
		//if valid	
		if(dvalid == true){
			String searchStr="";
			// Parsing again cannot fail here, since dvalid is still true only when every field
			// passed the parse in the try block.
			int syy=Integer.valueOf(textFieldYY.getText()).intValue();
			syy=syy-2000;
			// Each part is padded to two digits: year 2007 gives 7, then "07", and a month entered
			// as "3" becomes "03"; a year of 2100 or later gives three digits, because twoDigiStr
			// pads only single characters.
			searchStr=twoDigiStr(String.valueOf(syy))+" "+twoDigiStr(textFieldMM.getText())+" "+twoDigiStr(textFieldDD.getText())+" "+twoDigiStr(textFieldHH.getText())+" "+twoDigiStr(textFieldMI.getText())+" "+twoDigiStr(textFieldSS.getText());
			// The disk digit from searchHDD is appended as the seventh field.
			if(searchHDD==0) {
				searchStr+=" "+"0";
			}else {
				if(searchHDD==1) {
		        	searchStr+=" "+"1";
				}
			}
			// The search string has to be stored before procCmd(4216) is called.
			applet.setSearchStr(searchStr);
			label5.setText("");
		    applet.procCmd(4216,0,0);
		    applet.procCmd(4213,applet.MyEdsrControl.getPlaySpeed(),0);
		    if( applet.OPstate == 1)
			    applet.clearAllCameraVideo();
		    applet.OPstate = 0;				   	  
		}else
		   label5.setText(this.applet.myMessages.getString("m407_InvalidDateTime"));
				
	}else if (e.getSource() == ibutton_up){ //PTZ_UP
		// Movement string: camera, two-digit command code, "00 00", then the reaction method, for
		// example camera 3 with step x5 going up gives "3 00 00 00 2".
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 00 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == ibutton_down){ //PTZ_DOWN
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 01 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == ibutton_left){ //PTZ_LEFT
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 02 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == ibutton_right){ //PTZ_RIGHT
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 03 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_zoomIn){ //PTZ_ZOOM_IN
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 04 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_zoomOut){ //PTZ_ZOOM_OUT
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 05 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_fNear){ //PTZ_FOCUS_NEAR
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 06 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_fFar){ //PTZ_FOCUS_FAR
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 07 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_iInc){ //PTZ_IRIS_INC
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 08 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_iDec){ //PTZ_IRIS_DEC
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 09 00 00 "+this.ptzReactMethod);
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_set){ //PTZ_MEM_SET
		// Preset string: camera, code, "00", preset number, "01", for example camera 2 and preset
		// 5 gives "2 10 00 5 01"; Set, Clr and Go all read ptzMemS.
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 10 00 "+String.valueOf(this.ptzMemS)+" 01");
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_clr){ //PTZ_MEM_CLEAR
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 11 00 "+String.valueOf(this.ptzMemS)+" 01");
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_go){ //PTZ_MEM_GO
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 12 00 "+String.valueOf(this.ptzMemS)+" 01");
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_run){ //PTZ_AUTO_RUN
		// Run and stop-pan send the zero-based auto-pan speed index in the preset slot.
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 14 00 "+String.valueOf(this.ptzPanSpd)+" 01");
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_stoppan){ //PTZ_AUTO_STOP
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 13 00 "+String.valueOf(this.ptzPanSpd)+" 01");
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_seq){ //PTZ_TOUR_RUN
		// Tour run sends the zero-based interval index, for example index 1 ("3" seconds) on
		// camera 1 gives "1 15 00 1 01".
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 15 00 "+String.valueOf(this.ptzSeqSpd)+" 01");
		applet.procCmd(4246,0,0);
	}else if (e.getSource() == button_stopseq){ //PTZ_TOUR_STOP
		applet.setPtzStr(String.valueOf(this.ptzCh)+" 16 00 00 01");
		applet.procCmd(4246,0,0);
	}
}

/**
 * Replaces the clock label text as given, with no formatting.
 */
public void showTimeStr(String sstr){
	label_Time.setText(sstr);
}

/**
 * Fills the camera choice with "1" up to counter, so index i stands for camera i + 1; a counter
 * below 1 adds nothing.
 */
private void choice_ptzCamera_add(int counter) {
	for (int count=1; count <=counter; count++) {
		choice_ptzCamera.add(String.valueOf(count));
	}
}
private void choice_setPreset_add(int counter) {
	for (int count=1; count <=counter; count++) {
		choice_setPreset.add(String.valueOf(count));
	}
}
private void choice_goPreset_add(int counter) {
	for (int count=1; count <=counter; count++) {
		choice_goPreset.add(String.valueOf(count));
	}
}

}
