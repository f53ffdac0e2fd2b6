/*
 * Tests drive the two-swarm pso3_main window by calling its actionPerformed with its buttons,
 * setting its combo box and text fields, and then reading its static model fields. One frame is
 * built for the whole class, so every test shares one model state. run() selects a function,
 * resets with C, sets text1 to 0 and text2 to the generation count, presses start and polls until
 * G reaches G_MAX. Tests restore any static setting they change that later tests would read.
 */
package meldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The window of pso3_main, built once under Xvfb. Its state is static, so every run starts from a
 * reset and waits for its run to end.
 */
public class Pso3MainTest {
	static pso3_main frame;
	/**
	 * Captured in start() before any test alters the model.
	 */
	static double[][][] startS;
	static String startRange;
	/**
	 * J right after a start press with no reset; runAndResetWaitForTheirTurn expects 0, so that
	 * press began no trial.
	 */
	static int startJ;

	@BeforeClass
	public static void start() {
		frame = new pso3_main();
		startS = positions();
		startRange = pso3_main.range.getText();
		// 開いたばかりの窓で reset なしに実行を押す
		press(frame.startButton);
		startJ = pso3_main.J;
	}

	static double[][][] positions() {
		// The 2 swarms by 50 individuals here must match the sizes in pso3_main; each S is cloned
		// so later runs cannot change the snapshot.
		double[][][] s = new double[2][50][];
		for (int y = 0; y < 2; y++) {
			for (int i = 0; i < 50; i++) {
				s[y][i] = pso3_main.kotai_n[y][i].S.clone();
			}
		}
		return s;
	}

	// 全座標が ±range の中にあり, x1 が範囲の両端近くまで広がっている
	static void assertSpread(double[][][] s, double range) {
		// Because min and max start at 0, the check needs real spread. For a range of 512, some x1
		// must be below -256 and some above 256.
		double min = 0, max = 0;
		for (double[][] swarm : s) {
			for (double[] x : swarm) {
				for (double v : x) {
					assertTrue(Math.abs(v) <= range);
				}
				min = Math.min(min, x[0]);
				max = Math.max(max, x[0]);
			}
		}
		assertTrue(min < -range / 2 && max > range / 2);
	}

	static void assertCorner(double x1, double x2) {
		// The tolerance is RANGE divided by HIROSA. Every individual in both swarms must lie
		// within it of the expected corner.
		double d = pso3_main.RANGE / pso3_main.HIROSA;
		for (Kotai[] swarm : pso3_main.kotai_n) {
			for (Kotai k : swarm) {
				assertEquals(x1, k.S[0], d);
				assertEquals(x2, k.S[1], d);
			}
		}
	}

	static void press(JButton b) {
		// Calls the handler directly on the test thread, with the button text as the action
		// command.
		frame.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getText()));
	}

	static void waitEnd() throws InterruptedException {
		// Polls every 10 ms, at most 3000 times (about 30 s), and then returns even if the run has
		// not ended; callers check G themselves.
		for (int t = 0; t < 3000 && pso3_main.G < pso3_main.G_MAX; t++) {
			Thread.sleep(10);
		}
	}

	// 関数を選び, Reset1 の後に速度 0 で gens 世代を実行して終わりを待つ
	static void run(int function, int gens) throws InterruptedException {
		pso3_main.combo.setSelectedIndex(function);
		press(frame.C);
		frame.text1.setText("0");
		frame.text2.setText("" + gens);
		press(frame.startButton);
		waitEnd();
	}

	@Test
	public void startDrawsBothSwarmsOverF1() {
		assertEquals("range  -512.0< x1,x2 <512.0", startRange);
		assertSpread(startS, 512);
	}

	@Test
	public void comboChoosesRangeAndFunction() throws Exception {
		double[] ranges = {512, 32.768, 2.048, 512, 5.12};
		double[] ones = new double[10];
		Arrays.fill(ones, 1);
		double[] f = {pso3_main.function1(ones), pso3_main.function2(ones), pso3_main.function3(ones),
				pso3_main.function4(ones), pso3_main.function5(ones)};
		for (int i = 0; i < 5; i++) {
			pso3_main.combo.setSelectedIndex(i);
			frame.range_set();
			assertEquals(ranges[i], pso3_main.RANGE, 0);
			// ind_best scores the all-ones vector with the function chosen by the combo, so the
			// fitness must equal that function's value at ones.
			pso3_main.kotai_n[0][0].S = ones.clone();
			pso3_main.ind_best();
			assertEquals(f[i], pso3_main.kotai_n[0][0].fitness, 0);
		}
		double[] x = new double[10];
		Arrays.fill(x, 420.9687);
		// Ten coordinates of 420.9687 should give function1 about -4189.83.
		assertEquals(-4189.83, pso3_main.function1(x), 0.01);
		Arrays.fill(x, 0);
		assertEquals(0, pso3_main.function2(x), 1e-9);
		assertEquals(0, pso3_main.function4(x), 1e-9);
		assertEquals(0, pso3_main.function5(x), 1e-9);
		assertEquals(0, f[2], 0);
		// reset の後に選んだ関数の範囲で実行する
		pso3_main.combo.setSelectedIndex(2);
		press(frame.C);
		// The combo is changed after the reset, and o_max[0] of 512 shows that start reads the
		// function range again.
		pso3_main.combo.setSelectedIndex(0);
		frame.text2.setText("1");
		press(frame.startButton);
		waitEnd();
		assertEquals(512, pso3_main.o_max[0], 0);
	}

	@Test
	public void resetsSpreadOrGatherTheSwarms() {
		pso3_main.combo.setSelectedIndex(0);
		press(frame.C2);
		press(frame.C);
		assertSpread(positions(), 512);
		press(frame.C2);
		assertCorner(-pso3_main.YOSE, -pso3_main.YOSE);
		press(frame.C2);
		assertCorner(-pso3_main.YOSE, pso3_main.YOSE);
	}

	@Test
	public void trialRanksTheSwarmsAndRestartsTheLoser() throws Exception {
		int j = pso3_main.J;
		run(0, 101);
		// A 101-generation run ends with G at 101, while L1 shows 100.
		assertEquals(101, pso3_main.G);
		assertEquals(j + 1, pso3_main.J);
		assertEquals("世代数:100", frame.L1.getText());
		assertEquals("result" + (j + 1) + "  :  (c)  " + pso3_main.nf.format(pso3_main.kekka[j]), frame.K_L[j].getText());
		// The better of the two swarms' generation-0 gbest, scored by function1.
		double start = Math.min(pso3_main.function1(pso3_main.G_gbest[0][0]), pso3_main.function1(pso3_main.G_gbest[1][0]));
		assertTrue(pso3_main.kekka[j] < start);
		int lose = pso3_main.LOSE_P;
		// 結果は G=99 の順位付けで勝った集団の best_fitness
		double win = pso3_main.function1(pso3_main.G_gbest[1 - lose][99]);
		assertEquals(win, pso3_main.kekka[j], 0);
		assertTrue(win <= pso3_main.function1(pso3_main.G_gbest[lose][99]));
		assertEquals(99, pso3_main.LOSE_G_P[lose]);
		// The loser restarted at generation 100, so its gbest there is worse than its gbest at 99.
		assertTrue(pso3_main.function1(pso3_main.G_gbest[lose][100]) > pso3_main.function1(pso3_main.G_gbest[lose][99]));
		for (int y = 0; y < 2; y++) {
			for (Kotai k : pso3_main.kotai_n[y]) {
				// pbest と best_fitness は並べ替えでも組のまま. 敗者は G=100 でやり直したばかり
				assertEquals(pso3_main.function1(k.pbest), k.best_fitness, 0);
				if (y == lose) {
					assertEquals(k.fitness, k.best_fitness, 0);
				}
			}
		}
	}

	@Test
	public void inertiaWeightFollowsTheRadioButtons() throws Exception {
		frame.text_w.setText("0.55");
		frame.radio1.setSelected(true);
		run(0, 10);
		assertEquals(0.55, pso3_main.w, 0);
		frame.radio2.setSelected(true);
		run(0, 10);
		// radio2 falls linearly from 0.8 toward 0.1. The last of 10 generations gives 0.8 - 0.7 *
		// 9 / 10 = 0.17.
		assertEquals(0.8 - (0.8 - 0.1) * 9 / 10, pso3_main.w, 1e-12);
		frame.radio3.setSelected(true);
		run(0, 10);
		assertEquals(1, pso3_main.w, 0);
		// pbest と gbest が今の位置と同じなら, 新しい速度は K 倍だけになる
		Kotai k = pso3_main.kotai_n[0][0];
		k.pbest = k.S.clone();
		pso3_main.gbest[0] = k.S.clone();
		double v = k.V[3];
		// Once pbest and gbest equal S, both attraction terms vanish, so renew only scales V by
		// 0.7298. The tolerance is relative to v.
		pso3_main.renew();
		assertEquals(0.7298 * v, k.V[3], 1e-4 * Math.abs(v));
		// Restored because the radio choice is shared static state.
		frame.radio1.setSelected(true);
	}

	@Test
	public void plotDrawsSwarmsAndTrails() throws Exception {
		// 前の試行で負けた世代は, 次の試行の軌跡の始点に残らない
		run(0, 101);
		run(1, 60);
		// The CENTER child of the content pane's BorderLayout is the drawing panel.
		Component panel = ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
		BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paint(img.getGraphics());
		Set<Integer> seen = new HashSet<>();
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				seen.add(img.getRGB(x, y));
			}
		}
		for (Color c : new Color[] {Color.red, Color.blue, Color.orange, Color.cyan}) {
			assertTrue(c.toString(), seen.contains(c.getRGB()));
		}
		// 2 倍の表示でも, 横軸は窓の中の panel の中央に引かれる
		Component pane = frame.getContentPane();
		MyPanel2 p2 = new MyPanel2();
		p2.setSize(200, 100);
		for (Component c : new Component[] {pane, p2}) {
			img = new BufferedImage(2 * c.getWidth(), 2 * c.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.scale(2, 2);
			c.paint(g);
			int y = c == pane ? panel.getY() + panel.getHeight() / 2 : 50;
			// At scale 2, the axis row is 2 * y. That is the panel's middle in content-pane
			// coordinates, or row 50, half of p2's height of 100.
			assertEquals(Color.black.getRGB(), img.getRGB(2, 2 * y));
		}
	}

	@Test
	public void runAndResetWaitForTheirTurn() throws Exception {
		assertEquals(0, startJ);
		run(0, 5);
		int j = pso3_main.J;
		// reset のない実行は何も始めない
		press(frame.startButton);
		assertEquals(j, pso3_main.J);
		assertEquals(5, pso3_main.G);
		// 実行中の reset と実行は, 最初の世代でも無視され, 世代数も変えない
		frame.text1.setText("5");
		frame.text2.setText("2001");
		press(frame.C);
		press(frame.startButton);
		press(frame.C2);
		// Waits up to about 3 s for the first generation to start.
		for (int t = 0; t < 3000 && pso3_main.G == 0; t++) {
			Thread.sleep(1);
		}
		frame.text2.setText("10");
		press(frame.C2);
		press(frame.startButton);
		// The C2, gens edit and start pressed mid-run left Switch at -1 and began no new trial.
		assertEquals(-1, pso3_main.Switch);
		assertEquals(j + 1, pso3_main.J);
		// 空の速度は待たずに続け, 2000 を超える世代数も終わりまで走る
		frame.text1.setText("");
		waitEnd();
		assertEquals(2001, pso3_main.G);
		// 試行は K_MAX までしか残さない
		pso3_main.J = pso3_main.K_MAX;
		press(frame.C);
		press(frame.startButton);
		assertEquals(pso3_main.K_MAX, pso3_main.J);
		pso3_main.J = j + 1;
	}

	@Test
	public void runWritesItsLog() throws Exception {
		run(0, 60);
		List<String> f2 = Files.readAllLines(Paths.get("file2.txt"), Charset.defaultCharset());
		// One header line plus one line per swarm per generation: 1 + 2 * 60 = 121.
		assertEquals(1 + 2 * 60, f2.size());
		assertTrue(f2.get(0).startsWith(",gbest0,"));
		for (int y = 0; y < 2; y++) {
			String[] row = f2.get(119 + y).split(",");
			assertEquals("" + pso3_main.gbest[y][9], row[10]);
			assertEquals("" + pso3_main.best_fitness[y], row[12]);
			assertEquals("" + pso3_main.w, row[14]);
		}
		// 世代ごとに見出し, 集団 0 の 50 行, 集団 1 の 50 行, 空行
		List<String> f1 = Files.readAllLines(Paths.get("file1.txt"), Charset.defaultCharset());
		// 102 lines per generation: a header, 50 lines per swarm for two swarms, and a blank line.
		assertEquals(60 * 102, f1.size());
		assertTrue(f1.get(59 * 102).startsWith("G:59,,V0,"));
		// Offset 51 skips the header and the 50 lines of swarm 0 to reach swarm 1's first
		// individual. Its V starts at column 2, S at column 13, and pbest[9] is in column 33.
		String[] row = f1.get(59 * 102 + 51).split(",");
		Kotai k = pso3_main.kotai_n[1][0];
		assertEquals("" + k.V[0], row[2]);
		assertEquals("" + k.S[0], row[13]);
		assertEquals("" + k.pbest[9], row[33]);
	}
}
