/*
 * Exercises playback, control mode, list and date searches and PTZ commands against a logged-in
 * viewer with the test panel, reading the recorder's replies from the test panel's message record.
 * Times are compared as parsed "MM/dd HH:mm:ss" values, and a list refresh serves as a barrier,
 * because messages arrive in order, before asserting something was not sent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Label;
import java.awt.List;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// playback, control mode, by segment and alarm, by date and time, PTZ
public class RecorderCommandsTest
{
	private Viewer v;
	private panel_List list;
	private EdsrControl control;

	@Before
	public void login() throws Exception
	{
		v = Viewer.loggedIn();
		list = v.applet.MyPanel_List;
		control = v.applet.MyEdsrControl;
	}

	@After
	public void close()
	{
		v.close();
	}

	// the "MM/dd HH:mm:ss" that ends a time label, a list line or a message, in ms
	private static long clock(String s) throws Exception
	{
		return new SimpleDateFormat("MM/dd HH:mm:ss").parse(s.substring(s.length() - 14)).getTime();
	}

	/**
	 * Waits for the time label to change and returns the new value, one displayed tick later.
	 */
	private long nextTime() throws Exception
	{
		String now = v.time();
		v.waitFor("the next time", () -> !v.time().equals(now));
		return clock(v.time());
	}

	private void waitForStatus(String status)
	{
		v.waitFor(status, () -> v.status().equals(status));
	}

	/**
	 * The LISTS message and then the absence of the "Updating..." placeholder show the list has
	 * been refilled.
	 */
	private List refresh(String name)
	{
		v.click(list, "button_refresh");
		v.waitForLog("LISTS");
		List l = v.get(list, name);
		v.waitFor("the list", () -> !l.getItem(0).equals("Updating..."));
		return l;
	}

	@Test
	public void playbackButtonsAndBarsMoveThePlayTime() throws Exception
	{
		List segments = refresh("list_S");
		segments.select(0);
		// A list line begins with 17 characters of time, whose last 14 clock parses.
		long start = clock(segments.getItem(0).substring(0, 17));
		v.click(list, "button_search1");
		assertEquals(start, clock(v.waitForLog("PLAY SEG 1 ")));
		waitForStatus("PLAY");

		v.click(control, "ibutton_Playr");
		waitForStatus("REV");
		long reverse = nextTime();
		// In reverse play each later tick must show an earlier time.
		assertTrue(nextTime() < reverse);

		v.click(control, "ibutton_Pause");
		long paused = clock(v.waitForLog("PAUSE "));
		waitForStatus("PAUSE");
		v.click(control, "ibutton_Stepr");
		// One reverse step goes exactly one second back, and one forward step returns.
		assertEquals(paused - 1000, clock(v.waitForLog("STEP ")));
		v.click(control, "ibutton_Stepf");
		assertEquals(paused, clock(v.waitForLog("STEP ")));

		v.click(control, "ibutton_Playf");
		v.waitForLog("PLAY ");
		waitForStatus("PLAY");
		v.scroll(control, "scrollbar_speed", 255);
		v.waitForLog("SPEED 255/32");
		// Bar value 31 converts to speed 255, sent as 255/32, about eight times normal.
		assertEquals(255, v.applet.MyEdsrControl.convertSpeed(31));
		// The first tick may still run at the old speed, so it is skipped before measuring.
		nextTime();
		long before = nextTime();
		assertTrue("8 times as fast", nextTime() - before >= 6000);

		Scrollbar position = v.get(control, "scrollbar_search");
		v.scroll(control, "scrollbar_search", 128);
		// The assertion fixes bar position 128 at 1807000 ms after the segment's start.
		assertEquals(start + 1807000, clock(v.waitForLog("SEEK 128 ")));
		// Playback position messages keep moving the bar past where it was set.
		v.waitFor("the bar to follow", () -> position.getValue() > 128);

		v.click(control, "ibutton_Stop");
		waitForStatus("LIVE");
		v.waitForLog("STOP, LIVE");
	}

	@Test
	public void controlModeRecordsAndStops() throws Exception
	{
		Label mode = v.get(control, "label_Control");
		v.click(control, "ibutton_ctrl");
		v.waitForLog("REMOTE CONTROL ON");
		assertEquals("LAN view and remote control", mode.getText());
		// Control mode shows the record button and disables seeking and list playback.
		assertTrue(v.<Component>get(control, "ibutton_Rec").isVisible());
		for(String off : new String[] { "scrollbar_speed", "scrollbar_search" })
		{
			assertFalse(v.<Component>get(control, off).isEnabled());
		}
		assertFalse(v.<Component>get(list, "button_search1").isEnabled());
		assertFalse(v.<Component>get(list, "button_search").isEnabled());

		v.click(control, "ibutton_Rec");
		v.waitForLog("RECORD SEG 5");
		waitForStatus("REC");
		v.click(control, "ibutton_Stop");
		v.waitForLog("STOP RECORDING, LIVE");
		waitForStatus("LIVE");
		assertEquals(5, refresh("list_S").getItemCount());

		v.click(control, "ibutton_ctrl");
		v.waitForLog("REMOTE CONTROL OFF");
		assertEquals("LAN view control", mode.getText());
		assertFalse(v.<Component>get(control, "ibutton_Rec").isVisible());
		assertTrue(v.<Component>get(control, "scrollbar_speed").isEnabled());
		assertTrue(v.<Component>get(list, "button_search1").isEnabled());
	}

	@Test
	public void playBySegmentAndByAlarm() throws Exception
	{
		List alarms = refresh("list_A");
		assertEquals(4, alarms.getItemCount());
		assertEquals(4, v.<List>get(list, "list_S").getItemCount());
		v.select(list, "checkbox_Alarm", null);
		// With no alarm selected the search button must send nothing; the refresh then proves any
		// frame it did send had arrived.
		v.click(list, "button_search1");		// nothing selected: nothing sent
		refresh("list_A");
		assertFalse(v.record().contains("PLAY"));
		assertEquals(1, v.applet.OPstate);

		alarms.select(1);
		v.click(list, "button_search1");
		assertEquals(clock(alarms.getItem(1).substring(0, 17)), clock(v.waitForLog("PLAY ALARM 2 ")));
		waitForStatus("PLAY");
		// OPstate 0 marks playback.
		assertEquals(0, v.applet.OPstate);

		v.select(list, "checkbox_Segment", null);
		List segments = v.get(list, "list_S");
		segments.select(2);
		v.click(list, "button_search1");
		assertEquals(clock(segments.getItem(2).substring(0, 17)), clock(v.waitForLog("PLAY SEG 3 ")));
	}

	private void setDateTime(String... fields)
	{
		// Year, month, day, hour, minute and second fields, in the order of the arguments.
		String names[] = { "textFieldYY", "textFieldMM", "textFieldDD", "textFieldHH", "textFieldMI", "textFieldSS" };
		for(int i = 0; i < 6; i++)
		{
			v.<TextField>get(list, names[i]).setText(fields[i]);
		}
	}

	@Test
	public void playByDateAndTimeOnTheChosenDisk() throws Exception
	{
		v.select(list, "checkbox_DateTime", null);
		v.select(list, "checkbox_HDD2", null);
		setDateTime("2026", "3", "7", "5", "04", "9");
		v.click(list, "button_search");
		// Single digits appear zero-padded in the recorder's reply.
		v.waitForLog("PLAY HDD2 03/07 05:04:09");
		waitForStatus("PLAY");
		assertTrue(v.time(), v.time().startsWith("2026/03/07 05:04"));
		assertEquals("", v.<Label>get(list, "label5").getText());
	}

	@Test
	public void invalidDatesAndTimesAreRefusedAndNotSent() throws Exception
	{
		Label error = v.get(list, "label5");
		// Each row breaks one field and leaves the others valid.
		String invalid[][] = {
			{ "2026", "13", "7", "5", "4", "9" },		// month
			{ "2026", "3", "32", "5", "4", "9" },		// day
			{ "2026", "3", "7", "25", "4", "9" },		// hour
			{ "2026", "3", "7", "5", "61", "9" },		// minute
			{ "2026", "3", "7", "5", "4", "61" },		// second
			{ "1999", "3", "7", "5", "4", "9" },		// before 2000
			{ "2026", "", "7", "5", "4", "9" },			// empty
			{ "2026", "3", "7", "5", "4", "123" },		// three digits
			{ "2026", "3", "x", "5", "4", "9" },		// not a number
		};
		v.select(list, "checkbox_DateTime", null);
		for(String fields[] : invalid)
		{
			// Cleared per row so each error must be freshly shown.
			error.setText("");
			setDateTime(fields);
			v.click(list, "button_search");
			v.waitFor(String.join(" ", fields), () -> error.getText().equals("Invalid date/time"));
		}
		// The refresh is the barrier before asserting no play command reached the recorder.
		refresh("list_S");
		assertFalse(v.record().contains("PLAY"));
	}

	@Test
	public void ptzButtonsMoveTheChosenCameraByTheReactionStep() throws Exception
	{
		v.select(list, "checkbox_Ptz", null);
		v.select(list, "choice_ptzCamera", "3");
		v.select(list, "checkbox_stepX10", null);
		// Positions accumulate per axis, pan, tilt, zoom, focus and iris, by the chosen step: 10,
		// then 1, then 5.
		v.waitForLog("PTZ 3 STOP P0 T0 Z0 F0 I0");
		v.click(list, "ibutton_up");
		v.waitForLog("PTZ 3 UP 10 P0 T10 Z0 F0 I0");
		v.select(list, "checkbox_step", null);
		v.click(list, "ibutton_left");
		v.waitForLog("PTZ 3 LEFT 1 P-1 T10 Z0 F0 I0");
		v.select(list, "checkbox_stepX5", null);
		v.click(list, "button_zoomIn");
		v.click(list, "button_fFar");
		v.click(list, "button_iDec");
		v.waitForLog("PTZ 3 IRIS- 5 P-1 T10 Z5 F5 I-5");

		v.select(list, "choice_setPreset", "4");
		v.click(list, "button_set");
		v.waitForLog("PTZ 3 SET PRESET 4");
		v.select(list, "checkbox_continuous", null);
		v.click(list, "ibutton_right");
		v.waitForLog("PTZ 3 RIGHT CONTINUOUS");
		// Continuous right movement runs until the step mode is chosen again, which sends a stop.
		Thread.sleep(1000);
		v.select(list, "checkbox_step", null);
		String stop = v.waitForLog("PTZ 3 STOP P");
		// Index 12 is right after "PTZ 3 STOP P", so this reads the pan value, which must have
		// reached at least 3 from -1.
		assertTrue(stop, Integer.parseInt(stop.substring(12, stop.indexOf(" T"))) >= 3);
		v.click(list, "button_go");
		// Going to preset 4 restores the position saved before the continuous move.
		v.waitForLog("PTZ 3 GO 4 P-1 T10 Z5 F5 I-5");
		v.click(list, "button_clr");
		v.click(list, "button_go");
		v.waitForLog("PTZ 3 PRESET 4 EMPTY");

		v.click(list, "button_seq");
		v.waitForLog("PTZ 3 TOUR SPEED 1");
		v.click(list, "button_stopseq");
		v.waitForLog("PTZ 3 TOUR STOP");
		v.click(list, "button_run");
		v.waitForLog("PTZ 3 AUTO-PAN SPEED 1");
		v.click(list, "button_stoppan");
		v.waitForLog("PTZ 3 STOP");
	}
}
