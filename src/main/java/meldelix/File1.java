/*
 * Empties three text files and then appends comma-separated dumps of the shared static state in
 * pso3_main to them. file_clear truncates file1.txt, file2.txt and file3.txt, and file1, file2 and
 * file3 each reopen one file in append mode, so every call adds a block after what is already
 * there until file_clear runs again. file1 writes a header and one row per individual, file2 one
 * row per swarm, and file3 only blank padding lines.
 */
package meldelix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

//-------------------------------------------------
//クラス名:File1
//
//メソッド:file_clear file1 file2 file3
//File1_txt作る
//-------------------------------------------------

public class File1 {

	// -------------------------------------------------
	// file1.txt, file2.txt, file3.txt を空にする
	//
	// 引数:なし
	// -------------------------------------------------

	static void file_clear() {
		PrintWriter pw = null;
		try {
			// Opening a FileWriter without the append flag truncates the file to zero length, and
			// closing it at once leaves it empty; each file has its own try, so a failure on one
			// still lets the others be cleared.
			pw = new PrintWriter(new BufferedWriter(new FileWriter("file1.txt")));
			pw.close();
		} catch (IOException e) {
			System.out.print("error");
		}

		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter("file2.txt")));
			pw.close();
		} catch (IOException e) {
			System.out.print("error");
		}

		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter("file3.txt")));
			pw.close();
		} catch (IOException e) {
			System.out.print("error");
		}
	}
	
	// -------------------------------------------------
	// file1.txt に世代の見出しと個体の行を追記する
	//
	// 引数:なし
	// -------------------------------------------------

	static void file1() {
		PrintWriter pw;
		try {
			// The true flag opens in append mode, so each generation's block lands after the
			// previous ones.
			pw = new PrintWriter(new BufferedWriter(new FileWriter("file1.txt", true)));
			// With Ob = 2 the header reads "G:0,,V0,V1,,S0,S1,,Pbest0,Pbest1,,F," because each
			// group is set off by an empty column.
			pw.print("G:" + pso3_main.G + ",");
			pw.print(",");
			// 変数名
			for (int o = 0; o < pso3_main.Ob; o++) {
				pw.print("V" + o);
				pw.print(",");
			}
			pw.print(",");
			for (int o = 0; o < pso3_main.Ob; o++) {
				pw.print("S" + o);
				pw.print(",");
			}
			pw.print(",");
			for (int o = 0; o < pso3_main.Ob; o++) {
				pw.print("Pbest" + o);
				pw.print(",");
			}

			pw.print(",");
			pw.print("F,");
			pw.print("\n");
			// One row per individual, 50 for swarm 0 then 50 for swarm 1, each starting with its
			// index label.
			for (int y = 0; y < pso3_main.KOTAI_SYUUDAN; y++) {
			for (int i = 0; i < pso3_main.KOTAI_MAX; i++) {
				// The label uses only i, so the rows of swarm 1 repeat the labels of swarm 0.
				// Every value is printed with a leading comma, which puts an empty column after
				// the label, and no value is written under the F header.
				pw.print("個体" + i + ",");
				for (int o = 0; o < pso3_main.Ob; o++) {
					pw.print("," + pso3_main.kotai_n[y][i].V[o]);
				}
				pw.print(",");
				for (int o = 0; o < pso3_main.Ob; o++) {
					pw.print("," + pso3_main.kotai_n[y][i].S[o]);
				}
				pw.print(",");
				for (int o = 0; o < pso3_main.Ob; o++) {
					pw.print("," + pso3_main.kotai_n[y][i].pbest[o]);
				}
				pw.print(",");
				pw.print("\n");
			}
			}

			// The extra blank line separates this generation's block from the next one appended.
			pw.print("\n");
			pw.close();
		} catch (IOException e) {
			System.out.println("error_b");
		}
	}

	// -------------------------------------------------
	// file2.txt に gbest, best_fitness, w を追記する
	//
	// 引数:なし
	// -------------------------------------------------

	static void file2() {
		PrintWriter pw;
		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter("file2.txt", true)));
			// The header row is written only when G is 0, so after file_clear it appears once,
			// above the first generation's rows.
			if (pso3_main.G == 0) {
				pw.print(",");
				for (int o = 0; o < pso3_main.Ob; o++) {
					pw.print("gbest" + o);
					pw.print(",");
				}
				pw.print(",");
				pw.print("fitness");
				pw.print("\n");
			}
			// One data row per swarm, swarm 0 then swarm 1: ten gbest values, then best_fitness,
			// then w. Each group is preceded by an extra empty column.
			for (int y = 0; y < pso3_main.KOTAI_SYUUDAN; y++) {
			for (int o = 0; o < pso3_main.Ob; o++) {
				pw.print("," + pso3_main.gbest[y][o]);
			}
			pw.print(",");
			pw.print("," + pso3_main.best_fitness[y]);

			pw.print(",");
			// w is not indexed by swarm, so both rows carry the same value.
			pw.print("," + pso3_main.w);
			pw.print("\n");
			}
			pw.close();
		} catch (IOException e) {
			System.out.println("error_b");
		}
	}

	// -------------------------------------------------
	// file3.txt に個体数分の空行を追記する
	//
	// 引数:なし
	// -------------------------------------------------

	static void file3() {
		PrintWriter pw;
		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter("file3.txt", true)));
			// Each call ends with a lone comma and no line end, so on the next call the first
			// println closes that line and then adds KOTAI_MAX - 1 more empty lines.
			for (int i = 0; i < pso3_main.KOTAI_MAX; i++) {
				pw.println("");
			}
			pw.print(",");
			pw.close();
		} catch (IOException e) {
			System.out.println("error_b");
		}
	}
}
