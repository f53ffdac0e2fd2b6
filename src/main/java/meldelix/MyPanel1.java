/*
 * Paints a fixed red, bold, 20-point string at (70, 40); overriding paint itself replaces Swing's
 * own painting, so no background, border or children are drawn.
 */
package meldelix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

//-------------------------------------------------
//クラス名:MyPanel1
//
//メソッド:paint
//-------------------------------------------------

@SuppressWarnings("serial")
public class MyPanel1 extends JPanel {
	@Override
	public void paint(Graphics g) {
		Font f = new Font("ffffffa", Font.BOLD, 20);
		g.setColor(Color.red);
		g.setFont(f);
		g.drawString("ddfs", 70, 40);
	}
}
