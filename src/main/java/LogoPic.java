/*
 * Draws a logo on a white canvas at fixed bounds, fetching img/logo.gif relative to the applet's
 * document base on every paint and placing it 5 pixels in from the top-left corner.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class LogoPic extends Canvas{
  private EdsrComm applet;

  public LogoPic(EdsrComm applet){
    this.applet = applet;
    this.setBounds(new Rectangle(750, 15, 210, 45));
    this.setBackground(Color.white);
  }

  public void paint(Graphics g){

	  g.drawImage(applet.getImage(applet.getDocumentBase(), "img/logo.gif"), 5 , 5 ,this);
    
  }
}
