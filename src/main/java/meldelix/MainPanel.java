package meldelix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

//-------------------------------------------------
//クラス名:MainPanel
//
//メソッド:paintComponent drawAxis paint
//
//-------------------------------------------------

@SuppressWarnings("serial")
public class MainPanel extends JPanel {
		
	private static final int GS = 135; // マス目の1辺の大きさ
	private static final int MASU = 4; // マス目の数
	private static final int WIDTH = 500; // 盤面の幅
	private static final int HEIGHT = 460;

	private int[][] board; // 盤面の状態と得点を記録する配列
	private static final int BLANK = 0; // 空白の場合。この場合は’0’とする。

	Graphics2D g2D;
	int ox, oy;

	/**
	 * コンストラクタ 盤面を新規作成する
	 */
	public MainPanel() {

		board = new int[MASU][MASU]; // マス目情報の配列の新規作成
		
		// 推奨サイズの設定
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
	
	}

	/**
	 * (レンダーエリアを) 再描画する
	 */
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);

		g2D = (Graphics2D) g;

	    this.drawAxis();
		
	}
	
	public void drawAxis() {
		int jx = 2;
		// y座標の補正値(数字の表示位置を少し調整している)
		int jy = -5;

		//背景を白にする　（リサイズにより現れる部分が白になる）
		Dimension size = this.getSize();// コンポーネントの大きさを取得
		int w = size.width;
		// The fill and the label places use a height 210 larger than the component. With the
		// preferred 500x460 size, h is 670 and oy is 335; the axes are drawn at the centre.
		int h = size.height+210;
		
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

		// Labels are drawn before the transform, in panel coordinates, so their places are worked
		// out from ox and oy by hand.
		g2D.drawString(aa2, ox + 5, (int)(oy * 0.9)+(int)(pso3_main.RANGE * pso3_main.mag)-70);
		g2D.drawString(aa, ox + 5, (int)(oy * 0.88) - (int)(pso3_main.RANGE * pso3_main.mag)-60);
		
		g2D.drawString(aa, (int)(ox * 0.9)+(int)(pso3_main.RANGE * pso3_main.mag), oy - 85);
		g2D.drawString(aa2, (int)(ox * 0.88)-(int)(pso3_main.RANGE * pso3_main.mag), oy - 85);

		// 原点を中心として座標軸を描きたい
		// AffineTransform の初期化:::原点を画面やコンポーネントの中心に設定
		AffineTransform T = new AffineTransform(1.f, 0.f, 0.f, -1.f, ox, size.height / 2);

		// AffineTransform の適用 (Swing が置いた位置と倍率に重ねる)
		g2D.transform(T); 

		// 原点を通る縦横の直線
		g2D.drawLine(-w, 0, w, 0);
		g2D.drawLine(0, -h, 0, h);

		// 原点の表示
		g2D.drawString("0", 0 + jx, 0 + jy);

		// 座標軸に目盛りを描く
		g2D.drawLine(-10, (int) (pso3_main.RANGE * pso3_main.mag) + 5, 10,
				(int) (pso3_main.RANGE * pso3_main.mag) + 5); // 上
		// Each tick sits 5 pixels beyond RANGE*mag along its axis.
		g2D.drawLine(-10, -(int) (pso3_main.RANGE * pso3_main.mag) - 5, 10,
				-(int) (pso3_main.RANGE * pso3_main.mag) - 5); // 下
		g2D.drawLine(-(int) (pso3_main.RANGE * pso3_main.mag) - 5, -10,
				-(int) (pso3_main.RANGE * pso3_main.mag) - 5, 10); // 左
		g2D.drawLine((int) (pso3_main.RANGE * pso3_main.mag) + 5, -10,
				(int) (pso3_main.RANGE * pso3_main.mag) + 5, 10); // 右
	}

	
	/**
	 * Overrides paint without calling super, so Swing's paint chain, including paintComponent,
	 * does not run through here. drawAxis clears the background itself.
	 */
	public void paint(Graphics g) {

		g2D = (Graphics2D) g;

		//軸描画
		this.drawAxis();

		// 個体の点を描く
		for (int yy = 0; yy < pso3_main.KOTAI_SYUUDAN; yy++) {

			for (int i = 0; i < pso3_main.KOTAI_MAX; i++) {
				// Drawn under the y-flipped transform left by drawAxis, so a larger S[1] appears
				// higher. kotai_n needs KOTAI_SYUUDAN by KOTAI_MAX non-null entries.
				Rectangle2D.Double f = new Rectangle2D.Double(
						pso3_main.kotai_n[yy][i].S[0] * pso3_main.mag, pso3_main.kotai_n[yy][i].S[1]
								* pso3_main.mag, 5, 5); // 個体位置変換して表示
				//個体の色　yy=0：red　それ以外：blue
				if (yy == 0) {
					g2D.setColor(Color.red);
				} else {
					g2D.setColor(Color.BLUE);
				}
				g2D.draw(f);
			}
		}

		// 軌跡を描く
		for (int yy = 0; yy < pso3_main.KOTAI_SYUUDAN; yy++) {
			// Each trajectory starts at LOSE_G_P[yy] and joins entry j to j+1, so G_gbest[yy] must
			// hold at least G entries.
			for (int j = pso3_main.LOSE_G_P[yy]; j < pso3_main.G - 1; j++) {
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
