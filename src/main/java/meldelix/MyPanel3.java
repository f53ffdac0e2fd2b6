/*
 * Draws the inherited axes, then each individual of two swarms as a small square and each swarm's
 * gbest trail across generations, all read from pso3_main's static state. drawAxis leaves a
 * y-flipped transform centred on the panel on g2D, so everything drawn after it is placed in that
 * system, scaled by mag.
 */
package meldelix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

//-------------------------------------------------
//クラス名:MyPanel3
//
//メソッド:paint
//-------------------------------------------------

@SuppressWarnings("serial")
public class MyPanel3 extends MyPanel2 {

	public void paint(Graphics g) {

		g2D = (Graphics2D) g;

		this.drawAxis();

		// グラフ描画
		double x = 3;
		double y = x * x;
		int sx = (int) (x * pso3_main.mag); // 変わった値を新しい変数に保存
		int sy = (int) (y * pso3_main.mag);// 変わった値を新しい変数に保存

		// 個体の点を描く
		for (int yy = 0; yy < 2; yy++) {

			// The bounds are fixed at 2 swarms and 50 individuals, so kotai_n needs at least that
			// many non-null entries.
			for (int i = 0; i < 50; i++) {
				Rectangle2D.Double f = new Rectangle2D.Double(
						pso3_main.kotai_n[yy][i].S[0] * pso3_main.mag, pso3_main.kotai_n[yy][i].S[1]
								* pso3_main.mag, 5, 5); // 個体位置変換して表示
				// gg is the same Graphics object as g2D, so it keeps the transform set by
				// drawAxis.
				Graphics2D gg = (Graphics2D) g;
				//個体の色　yy=0：red　それ以外：blue
				if (yy == 0) {
					gg.setColor(Color.red);
				} else {
					gg.setColor(Color.BLUE);
				}
				gg.draw(f);
			}
		}

		// 軌跡を描く
		for (int yy = 0; yy < 2; yy++) {
			// j stops at G - 2, so j + 1 never passes G - 1; with G of 0 or 1 no segment is drawn.
			for (int j = 0; j < pso3_main.G - 1; j++) {
				//軌跡の色　yy=0：orange　それ以外：cyan
				if (yy == 0) {
					g2D.setColor(Color.orange);
				} else {
					g2D.setColor(Color.CYAN);
				}
				g2D.drawLine((int) (pso3_main.G_gbest[yy][j][0] * pso3_main.mag),
						(int) (pso3_main.G_gbest[yy][j][1] * pso3_main.mag),
						(int) (pso3_main.G_gbest[yy][j + 1][0] * pso3_main.mag),
						(int) (pso3_main.G_gbest[yy][j + 1][1] * pso3_main.mag));
			}
		}

	}
}
