package meldelix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JPanel;

//-------------------------------------------------
//クラス名:MyPanel2
//
//メソッド:paint drawAxis
//
//変数
// ox,oy:画面上の原点を示す座標
// 
//-------------------------------------------------

@SuppressWarnings("serial")
public class MyPanel2 extends JPanel {
	Graphics2D g2D;
	int ox, oy;

	// -------------------------------------------------
	// paint
	//
	// 引数:g
	// -------------------------------------------------
	public void paint(Graphics g) {
		g2D = (Graphics2D) g;

		this.drawAxis();

	}

	/**
	 * Clears to white, then draws range labels, axes and ticks centred on the panel. The full
	 * height is used here, so the origin is at the exact centre.
	 */
	public void drawAxis() {
		int jx = 2;
		// y座標の補正値(数字の表示位置を少し調整している)
		int jy = -5;

		//背景を白にする　（リサイズにより現れる部分が白になる）
		Dimension size = this.getSize();// コンポーネントの大きさを取得
		int w = size.width;
		int h = size.height;

		g2D.setColor(Color.white);
		g2D.fillRect(0, 0, w, h);
		g2D.setColor(Color.black);

		// 原点の表示
		ox = w / 2;
		oy = h / 2;

		// rangeを文字列に変換
		String aa = Double.toString(pso3_main.RANGE);
		// -rangeを文字列に変換
		String aa2 = Double.toString(-pso3_main.RANGE);

		// These labels are placed in panel coordinates before the transform is set. The transform
		// then flips y and moves the origin to (ox, oy), on top of the transform already on g2D.
		g2D.drawString(aa2, ox + 5, (int) (oy * 0.9)
				+ (int) (pso3_main.RANGE * pso3_main.mag));
		g2D.drawString(aa, ox + 5, (int) (oy * 0.88)
				- (int) (pso3_main.RANGE * pso3_main.mag));

		g2D.drawString(aa, (int) (ox * 0.9)
				+ (int) (pso3_main.RANGE * pso3_main.mag), oy - 25);
		g2D.drawString(aa2, (int) (ox * 0.88)
				- (int) (pso3_main.RANGE * pso3_main.mag), oy - 25);

		// 原点を中心として座標軸を描きたい
		// AffineTransform の初期化:::原点を画面やコンポーネントの中心に設定
		AffineTransform T = new AffineTransform(1.f, 0.f, 0.f, -1.f, ox, oy);

		// AffineTransform の適用
		g2D.transform(T);

		// 原点を通る縦横の直線
		g2D.drawLine(-w, 0, w, 0);
		// The axes span -w to w and -h to h, so they reach the panel edges from a centred origin.
		g2D.drawLine(0, -h, 0, h);

		// 原点の表示
		g2D.drawString("0", 0 + jx, 0 + jy);

		// 座標軸に目盛りを描く
		g2D.drawLine(-10, (int) (pso3_main.RANGE * pso3_main.mag) + 5, 10,
				(int) (pso3_main.RANGE * pso3_main.mag) + 5); // 上
		g2D.drawLine(-10, -(int) (pso3_main.RANGE * pso3_main.mag) - 5, 10,
				-(int) (pso3_main.RANGE * pso3_main.mag) - 5); // 下
		g2D.drawLine(-(int) (pso3_main.RANGE * pso3_main.mag) - 5, -10,
				-(int) (pso3_main.RANGE * pso3_main.mag) - 5, 10); // 左
		g2D.drawLine((int) (pso3_main.RANGE * pso3_main.mag) + 5, -10,
				(int) (pso3_main.RANGE * pso3_main.mag) + 5, 10); // 右

	}

}
