/*
 * Runs a two-swarm particle swarm optimisation that minimises one of five benchmark functions in
 * Ob dimensions, and shows it in a Swing frame. 実行 starts a Count thread whose loop calls pso_main
 * once per generation: ind_best scores every particle, sort_by_fit orders each swarm by fitness,
 * swam_best takes the swarm best from index 0, and renew moves the particles. Every RANK_G
 * generations the two swarm bests are compared, and the losing swarm is scattered again at the
 * next generation. All search state lives in static fields shared by the frame, the thread and the
 * display, and a Reset button must be pressed before each 実行.
 */
package meldelix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class pso3_main extends JFrame implements ActionListener {
	/**
	 * Generation count of a run. 実行 replaces it with the number in text2, and omomi_cal uses it as
	 * the end point of the IWA decrease.
	 */
	static int G_MAX = 2000;
	/**
	 * Dimension count. function2 has 0.1 written in as 1/Ob, and function5 has 100 as 10·Ob, so
	 * both match only while Ob is 10.
	 */
	static final int Ob = 10;//次元数
	/**
	 * Count's comparison and Reprint index swarms 0 and 1 directly, so they handle exactly two
	 * swarms.
	 */
	static final int KOTAI_SYUUDAN = 2;//集団の数
	/**
	 * With 50, the swarms are compared after generations 49, 99, 149…, and the loser is scattered
	 * again when G reaches 50, 100, 150….
	 */
	static final int RANK_G=50;//敗者集団を初期化する世代間隔
	/**
	 * Trials kept per session: each trial has one kekka entry, one J_ichi entry and one K_L row.
	 */
	static final int K_MAX = 15;
	public final int P1 = 0;
	public final int P2 = 1;



	JPanel up_panel = new JPanel();
	JPanel up_layer[] = new JPanel[3];

	JPanel bpanel = new JPanel();  //数表示
	JPanel bpanel2 = new JPanel();

	JButton startButton = new JButton("実行");
	JButton C = new JButton("Reset1");
	JButton C2 = new JButton("Reset2");

//w_set
	JRadioButton radio1 = new JRadioButton("一定", true);
	JRadioButton radio2 = new JRadioButton("IWA");
	JRadioButton radio3 = new JRadioButton("CFA");
	ButtonGroup group1 = new ButtonGroup();
	JPanel p1 = new JPanel();


	JPanel under_p[] = new JPanel[4];
	Label speed;

	JTextField text1 = new JTextField("15", 4); //速度
	JTextField text2 = new JTextField("1000", 4); //計算世代数
	JTextField text_w = new JTextField("0.4", 4); //一定の慣性項を選択したときのωの値
	JTextField text_w_max = new JTextField("0.8", 4);//IWAのωの最大値
	JTextField text_w_min = new JTextField("0.1", 4);//IWAのωの最小値
	JTextField fun = new JTextField("3", 6); //関数


	Label kansu;
	Label shikou;
	Label ichi, L1, L2, lp2, L4, L5, L6, lp1,lgbest1,lgbest2;
	Label winl_p1, winl_p2,w_set,l_max,l_min;
	Label[] Gbest_L = new Label[Ob], Gbest_L2 = new Label[Ob];
	static Label range;
	Label[] K_L = new Label[K_MAX];

	/**
	 * range_set sets these per function. RANGE is the half-width of the search box [-RANGE, RANGE]
	 * used by init_pop and by the clamp in renew.
	 */
	static double mag = 0.4, RANGE = 512;
	/**
	 * HIROSA shrinks and YOSE shifts the corner cluster that init_pop builds in dimensions 0 and
	 * 1.
	 */
	static int HIROSA = 15, YOSE = 350;
	/**
	 * 1 from 実行 until the next reset. Together with exe it gates both the resets and the start.
	 */
	static int END = 0;


	public static final double PI = Math.PI;

	static final int KOTAI_MAX = 50;
	/**
	 * Swarm that won or lost the last comparison. Both are -1 before the first comparison, so no
	 * swarm matches and none is reset early.
	 */
	static int WIN_P = -1, LOSE_P = -1;
	/**
	 * Consecutive wins. A win by one swarm zeroes the other's count.
	 */
	static int WIN_COUNT1 = 0, WIN_COUNT2 = 0;

	static int G=0;
	/**
	 * Generation at which each swarm last lost.
	 */
	static int LOSE_G_P[] = new int[2];


	/**
	 * Switch picks the start corner through Switch % 4. At -1, Java gives -1 % 4 == -1, which
	 * matches no corner and leaves a uniform start. Reset2 adds one and Reset1 sets it back to -1.
	 */
	static int wi, he, Switch=-1;
	int ox, oy;

	//*-----* 初期定義 *-----*//
	static double c1=2,c2=2.1,w,w_max,w_min;
	/**
	 * 0 keeps w at W_kotei, 1 lowers it linearly (IWA), and 2 applies the constriction factor in
	 * renew.
	 */
	static int W_flag=0;
	static double W_kotei=.8;
	static double[][] OLD_GBEST = new double[KOTAI_SYUUDAN][G_MAX/RANK_G];

	/**
	 * Sized at class load, with G_MAX=2000. swam_best writes index G, so 実行 makes it longer for a
	 * larger generation count typed into text2.
	 */
	static double[][][] G_gbest = new double[KOTAI_SYUUDAN][G_MAX][Ob];

	/**
	 * Per-dimension bounds, which init_pop sets to -RANGE and RANGE from the current RANGE.
	 */
	static double[] o_mini = new double[Ob];
	static double[] o_max = new double[Ob];
	static final double range_S=1.0,range_V=1.0;

	/**
	 * Position of each swarm's best particle, taken from its current position.
	 */
	static double[][] gbest = new double[KOTAI_SYUUDAN][Ob];
	/**
	 * Lowest fitness each swarm has reached since its last reset. Count compares the two.
	 */
	static double[] best_fitness = new double[KOTAI_SYUUDAN];
	static double[] rank_best_fitness= new double[KOTAI_SYUUDAN];
	static int func_no;

	/**
	 * Particles indexed as [swarm][particle]. sort_by_fit reorders them each generation, so index
	 * 0 holds the lowest current fitness.
	 */
	static Kotai[][]  kotai_n;

	String ichiMark = "a";

	/**
	 * Set to 1 by a reset and to 0 by 実行, so each run needs a reset first.
	 */
	static int  exe = 0;
	/**
	 * For each trial, the winning swarm's best fitness at the latest comparison.
	 */
	static double[] kekka = new double[K_MAX];

	/**
	 * For each trial, the Switch % 4 value its particles started from. Reprint reads it.
	 */
	static int[] J_ichi = new int[K_MAX];
	/**
	 * Trials started so far. The running trial uses index J-1.
	 */
	static int J = 0;

	static NumberFormat nf = NumberFormat.getInstance();
	static NumberFormat nf2= NumberFormat.getInstance();
	static DecimalFormat f = new DecimalFormat("00.00000");
	static DecimalFormat f2 = new DecimalFormat("00.00000");


	/**
	 * The item order must match func_no 0 to 4 in range_set and ind_best, because the selected
	 * index is used directly.
	 */
	static JComboBox combo = new JComboBox();


	public pso3_main() {


		combo.addItem("F1 Schwefel関数");
		combo.addItem("F2 Ackley関数");
		combo.addItem("F3 Rosenbrock関数");
		combo.addItem("F4 Griewank関数");
		combo.addItem("F5  Rastrigin関数");



		startButton.addActionListener(this);

		C.addActionListener(this);
		C2.addActionListener(this);


		for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
			for (int o = 0; o < Ob; ++o) {
				gbest[y][o] = 0;
			}
		}
		G =0;
		J = 0;


		kotai_n = new Kotai[KOTAI_SYUUDAN][KOTAI_MAX];

		for (int i = 0; i < 3; ++i) {
			up_layer[i] = new JPanel();
		}

		for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
			for (int i = 0; i < KOTAI_MAX; ++i) {
				kotai_n[y][i] = new Kotai();
			}
		}

		for (int i = 0; i < K_MAX; ++i) {
			K_L[i] = new Label("result" + (i + 1) + "                       .");
		}

		for (int i = 0; i < 4; ++i) {
			this.under_p[i] = new JPanel();
		}

		//*-----* for labels,under_p[0] *-----*//

		L1 = new Label("世代数:       " + G);
		L2 = new Label("fitness:    　      ");

		lp2 = new Label("  gbest2");
		lp1 = new Label("  gbest1");
		winl_p1=new Label("　");
		winl_p2=new Label("　");
		lgbest1=new Label("          　  .");
		lgbest2=new Label("          　  .");
		L4 = new Label("w:                    ");
		w_set=new Label("w設定方法");
		l_max=new Label("max");
		l_min=new Label("min");
		for (int i = 0; i < Ob; ++i) {
			Gbest_L[i] = new Label("           ." + i);
			Gbest_L2[i] = new Label("           ." + i);
		}
		L5 = new Label("--");
		L6 = new Label("--");

		kansu = new Label("世代 \t\t\t         ");
		range=new Label("range                  ");
		speed = new Label("描写Speed");
		shikou=new Label("試行数  "+J);
		ichi=new Label("初期位置"+ichiMark);



		L1.setBackground(Color.white);
		L2.setBackground(Color.white);

		L1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		L2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		lp2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		L4.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		L5.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		L6.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		winl_p1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		winl_p2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		lp1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		lp1.setForeground(Color.red);

		lp2.setForeground(Color.blue);
		lgbest1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		lgbest2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		shikou.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		ichi.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		speed.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		text1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		fun.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		kansu.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		range.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		text2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		text_w.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		w_set.setFont(new Font("MS UI Gothic", Font.BOLD, 15));

		text_w_max.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		text_w_min.setFont(new Font("MS UI Gothic", Font.BOLD, 15));




		bpanel2.setLayout(new GridLayout(K_MAX, 1));
		for (int i = 0; i < K_MAX; ++i) {
			K_L[i].setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		}

		for (int i = 0; i < K_MAX; ++i) {
			this.bpanel2.add(K_L[i]);
		}

		for (int i = 0; i < Ob; ++i) {
			Gbest_L[i].setFont(new Font("MS UI Gothic", Font.BOLD, 15));
			Gbest_L2[i].setFont(new Font("MS UI Gothic", Font.BOLD, 15));
		}


		bpanel.setLayout(new GridLayout(4, 1));

		bpanel.add(this.under_p[0]);

		bpanel.add(this.under_p[1]);

		bpanel.add(this.under_p[2]);

		bpanel.add(this.under_p[3]);

		this.under_p[0].add(this.startButton);
		this.under_p[0].add(this.C);
		this.under_p[0].add(this.C2);
		this.under_p[1].add(this.L4);
		this.under_p[1].add(this.L1);
		this.under_p[1].add(this.L2);

		this.under_p[2].add(winl_p1);
		this.under_p[2].add(lp1);
		this.under_p[2].add(lgbest1);
		for (int i = 0; i < Ob; ++i) {
			this.under_p[2].add(this.Gbest_L[i]);
		}

		this.under_p[3].add(winl_p2);
		this.under_p[3].add(lp2);
		this.under_p[3].add(lgbest2);
		for (int i = 0; i < Ob; ++i) {
			this.under_p[3].add(this.Gbest_L2[i]);
		}

		group1.add(radio1);
		group1.add(radio2);
		group1.add(radio3);

		JPanel p1=new JPanel();
		p1.add(w_set);
		p1.add(radio1);
		p1.add(text_w);
		p1.add(radio2);
		p1.add(l_max);
		p1.add(text_w_max);
		p1.add(l_min);
		p1.add(text_w_min);
		p1.add(radio3);

		this.up_panel.setLayout(new GridLayout(3, 1));
		for (int i = 0; i < 3; ++i) {
			this.up_panel.add(this.up_layer[i]);
		}

		this.up_layer[0].setLayout(new GridLayout(1, 4));

		this.up_layer[0].add(this.shikou);
		this.up_layer[0].add(this.ichi);
		this.up_layer[0].add(this.speed);
		this.up_layer[0].add(this.text1);
		this.up_layer[1].setLayout(new GridLayout(1, 4));
		this.up_layer[1].add(this.combo);
		this.up_layer[1].add(this.range);
		this.up_layer[1].add(this.kansu);
		this.up_layer[1].add(this.text2);
		this.up_layer[2].setLayout(new GridLayout(1, 1));

		this.up_layer[2].add(p1);

		setLayout(new BorderLayout());

		add("North", this.up_panel);

		add("South", this.bpanel);

		add("East", this.bpanel2);

		for (int i = 0; i < K_MAX; i++) {
			kekka[i] = 0;
		}
		// Places an initial population in the range of the first function, so kotai_n is filled
		// before any reset.
		range_set();
		init_pop();

		setTitle("PSO5  n次元");
		setResizable(false);

		MainPanel panel = new MainPanel();

		Container contentPane = getContentPane();
		// JFrame.add forwards to the content pane, which has BorderLayout, so with no constraint
		// the panel takes the centre between the controls above and below.
		contentPane.add(panel);

		pack();
	}

	public static void main(String[] args) {
		pso3_main frame = new pso3_main();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}



	/**
	 * Sets the inertia weight for the current generation. With IWA, w_max 0.8, w_min 0.1, G 500
	 * and G_MAX 1000 give 0.8 - 0.7·0.5 = 0.45. With W_flag 2 nothing changes here, because renew
	 * sets w itself.
	 */
	static void omomi_cal() {
		if(W_flag==0){w=W_kotei;}
		if(W_flag==1){w=w_max-((w_max-w_min)*((double)G / G_MAX));}
	}
	 /**
	  * One generation, in a fixed order. The loser is scattered before scoring, so its new
	  * positions are the ones scored. Fitness must exist before sorting, and swam_best reads index
	  * 0, which is the best particle only after sort_by_fit.
	  */
	 static void pso_main(){

		if((G % RANK_G) == 0 && (G != 0)){init_pop_lose();}//敗者集団を初期化

		 omomi_cal();
		 ind_best();
		 sort_by_fit();
		 swam_best();
		 renew();
	}



//**-----** 個体におけるbest_fitnessの設定 **-----**//
	static void ind_best() {
		// Scores every particle with the function chosen by func_no, where lower is better.
		for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
			for (int i = 0; i < KOTAI_MAX; ++i) {
				if (func_no == 0) {
					kotai_n[y][i].fitness = function1(kotai_n[y][i].S);
				}
				if (func_no == 1) {
					kotai_n[y][i].fitness = function2(kotai_n[y][i].S);
				}
				if (func_no == 2) {
					kotai_n[y][i].fitness = function3(kotai_n[y][i].S);
				}
				if (func_no == 3) {
					kotai_n[y][i].fitness = function4(kotai_n[y][i].S);
				}
				if (func_no == 4) {
					kotai_n[y][i].fitness = function5(kotai_n[y][i].S);
				}
				// At G==0, and for the losing swarm at a reset generation, pbest is overwritten
				// with the current position, because the stored values belong to an earlier run or
				// to particles just scattered.
				if ((G == 0) || (y == LOSE_P && ((G % RANK_G) == 0))) {kotai_n[y][i].best_fitness = kotai_n[y][i].fitness;
					for (int j = 0; j < Ob; ++j){
						kotai_n[y][i].pbest[j] = kotai_n[y][i].S[j];
					}
				}else if (kotai_n[y][i].best_fitness > kotai_n[y][i].fitness) {
					kotai_n[y][i].best_fitness = kotai_n[y][i].fitness;
					for (int j = 0; j < Ob; ++j){
						kotai_n[y][i].pbest[j] = kotai_n[y][i].S[j];
					}
				}
			}
		}
	}

	/**-----* 個体の初期化(一様分布) *-----*/
	static void init_pop() {
	   // Each velocity component is k·range_V, in (-0.5, 0.5). Each position is ±random·RANGE, in
	   // (-RANGE, RANGE). The bounds come from the current RANGE, so range_set must run before
	   // this.
	   double k = 0.0D;
	   double kk = 0.0D;
	   double kkk = 0.0D;
	   int flag = 0;
			  for (int j = 0; j < Ob; ++j) {
				 o_mini[j] = -RANGE;
				 o_max[j] = RANGE;
				 }
			  	for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
			  for (int i = 0; i < KOTAI_MAX; ++i) {
				 for (int j = 0; j < Ob; ++j) {
				     // flag is 0 or 1 with equal chance and picks the sign of the draw.
				     flag = (int) (Math.random() * 2.0D);
					    	 if (flag == 0){k = (range_V * 0.5 * Math.random());
				          } else{k = -(range_V * 0.5 * Math.random());}
					 flag = (int) (Math.random() * 2.0D);
						 if (flag == 0){kk = Math.random();
						   } else {kk = -Math.random();}
					kotai_n[y][i].V[j] = (k * range_V);
					kotai_n[y][i].S[j] = (kk * RANGE);
					// ind_best overwrites pbest and best_fitness of every particle at G==0, so
					// this copy matters only before the first generation.
					kotai_n[y][i].pbest[j] = kotai_n[y][i].S[j];


					// For Switch % 4 from 0 to 3, dimensions 0 and 1 become kk·RANGE/HIROSA ±
					// YOSE. For Schwefel, 512/15 ≈ 34.1 around -350 gives S[0] in about (-384.1,
					// -315.9). The cluster reaches at most YOSE + RANGE/HIROSA, for example 450 +
					// 51.2 = 501.2 < 512 for Griewank, so it starts inside the clamp box.
					kk = (2.0D * (0.5D - Math.random()));
					kkk = (2.0D * (0.5D - Math.random()));
					if (Switch % 4 == 0) { kotai_n[y][i].S[0] = (kk * RANGE / HIROSA - YOSE);kotai_n[y][i].S[1] = (kkk * RANGE / HIROSA - YOSE);}
					if (Switch % 4 == 1) { kotai_n[y][i].S[0] = (kk * RANGE / HIROSA - YOSE);kotai_n[y][i].S[1] = (kkk * RANGE / HIROSA + YOSE);}
					if (Switch % 4 == 2) { kotai_n[y][i].S[0] = (kk * RANGE / HIROSA + YOSE);kotai_n[y][i].S[1] = (kkk * RANGE / HIROSA + YOSE);}
					if (Switch % 4 == 3) { kotai_n[y][i].S[0] = (kk * RANGE / HIROSA + YOSE);kotai_n[y][i].S[1] = (kkk * RANGE / HIROSA - YOSE);}
						}
					}
				}
			}


//**-----** 敗者集団の個体を初期化(一様分布)　**-----**//
	static void init_pop_lose() {
	   // Scatters only swarm LOSE_P over the whole box, with no corner cluster. With LOSE_P at -1
	   // nothing changes. ind_best and swam_best refresh its best values later in the same
	   // generation.
	   double k = 0.0D;
	   double kk = 0.0D;
	   int flag = 0;
		for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
			 if (y == LOSE_P){
		      for (int i = 0; i < KOTAI_MAX; ++i) {
				 for (int j = 0; j < Ob; ++j) {
				     flag = (int) (Math.random() * 2.0D);
					    	 if (flag == 0){k = (range_V * 0.5 * Math.random());
				          } else{k = -(range_V * 0.5 * Math.random());}
					 flag = (int) (Math.random() * 2.0D);
						 if (flag == 0){kk = Math.random();
						   } else {kk = -Math.random();}
					kotai_n[y][i].V[j] = (k * range_V);
					kotai_n[y][i].S[j] = (kk * RANGE);
					kotai_n[y][i].pbest[j] = kotai_n[y][i].S[j];

						}
					}
				}
			}
		}





	//*-----* 個体のfitness并べ替え *-----*//
	static void sort_by_fit() {
		// After this, kotai_n[y][0] holds each swarm's lowest current fitness. On equal values the
		// strict comparison keeps the earlier particle.
		double min=0.0D;
		int min_no=0, c = 0;
		double temp=0;
		double[] ally = new double[KOTAI_MAX];

		for (int yy = 0; yy < KOTAI_SYUUDAN; ++yy) {
			for (int j = 0; j < KOTAI_MAX; ++j) {
			ally[j] = kotai_n[yy][j].fitness;
			}
			c=0;
		// Ascending selection sort, lower fitness being better. ally is swapped in step with the
		// particles so that later passes compare current entries.
		for (int i = 0; i < KOTAI_MAX; ++i) {
		    min = ally[c];
		    min_no = c;
		for (int j = c; j < KOTAI_MAX; ++j) {
		    if (min > ally[j]) {
			min = ally[j];
			min_no = j;
			    }
		    }
		temp = ally[c];
		ally[c] = ally[min_no];
		ally[min_no] = temp;
		// Keeps V, S, pbest, fitness, best_fitness, F and Z of a particle together when its fitness moves.
		youso_sort(yy, c, min_no);
		++c;
			}
		}
	}

	/**
	 * Swaps every per-particle value between indexes c and min_no, and does nothing in effect when
	 * they are equal. Any per-particle value not swapped here would stay at its old index while
	 * the rest of the particle moves.
	 */
	static void youso_sort(int y,int c, int min_no) {
		double temp=0;
		int tempi=0;
		for (int o = 0; o < Ob; ++o) {
			temp = kotai_n[y][c].V[o];
			kotai_n[y][c].V[o] = kotai_n[y][min_no].V[o];
			kotai_n[y][min_no].V[o] = temp;
		}
		for (int o = 0; o < Ob; ++o) {
			temp = kotai_n[y][c].S[o];
			kotai_n[y][c].S[o] = kotai_n[y][min_no].S[o];
			kotai_n[y][min_no].S[o] = temp;
		}
		for (int o = 0; o < Ob; ++o) {
			temp = kotai_n[y][c].pbest[o];
			kotai_n[y][c].pbest[o] = kotai_n[y][min_no].pbest[o];
			kotai_n[y][min_no].pbest[o] = temp;
		}

		temp = kotai_n[y][c].fitness;
		kotai_n[y][c].fitness = kotai_n[y][min_no].fitness;
		kotai_n[y][min_no].fitness = temp;

		temp = kotai_n[y][c].best_fitness;
		kotai_n[y][c].best_fitness = kotai_n[y][min_no].best_fitness;
		kotai_n[y][min_no].best_fitness = temp;

		temp = kotai_n[y][c].F;
		kotai_n[y][c].F = kotai_n[y][min_no].F;
		kotai_n[y][min_no].F = temp;


		tempi= kotai_n[y][c].Z;
		kotai_n[y][c].Z = kotai_n[y][min_no].Z;
		kotai_n[y][min_no].Z = tempi;
	}


	//*-----* Function *-----*//

	// Schwefel function (F1)
	static double function1(double[] arry) {
		// Schwefel function. Within ±512 its minimum lies near 420.97 in each dimension, about
		// -418.98 per dimension.
		double sum = 0;
		double[] terms = new double[Ob];
		for(int i=0;i<Ob;i++){
			terms[i] = -arry[i]*Math.sin(Math.sqrt(Math.abs(arry[i])));
		}
		for(int i=0;i<Ob;i++){sum=sum+terms[i];}
		return sum;
	}

	// Ackley function (F2)
	static double function2(double[] arry) {
		// Ackley function. At the origin it gives 20 - 20·exp(0) + e - exp(0.1·10) = 0.
		double result=0;
		double sumSquares=0;
		double sumCos=0;
		double[] terms = new double[Ob];
		double[] cosTerms = new double[Ob];
		for(int i=0;i<Ob;i++){
			terms[i] = Math.pow(arry[i],2);
		}
		for(int i=0;i<Ob;i++){sumSquares=sumSquares+terms[i];}
		for(int i=0;i<Ob;i++){
			cosTerms[i] = Math.cos(2*PI*arry[i]);
		}
		for(int i=0;i<Ob;i++){sumCos=sumCos+cosTerms[i];}
		result=20-20*Math.exp(-0.2*Math.sqrt(0.1*sumSquares))+Math.E-Math.exp(0.1*sumCos);
		return result;
	}

	// Rosenbrock function (F3)
	static double function3(double[] arry) {
		// Rosenbrock function over the Ob-1 neighbouring pairs. terms[Ob-1] stays 0 and is not
		// summed, and at (1,…,1) every term is 0.
		double sum = 0;
		double[] terms = new double[Ob];
		for(int i=0;i<Ob-1;i++){
			terms[i]=100*Math.pow(arry[i+1]-Math.pow(arry[i],2),2)+Math.pow(1-arry[i],2);
		}
		for(int i=0;i<Ob-1;i++){sum=sum+terms[i];}
		return sum;
	}

	// Griewank function (F4)
	static double function4(double[] arry) {
		// Griewank function. sum2 starts at 1 because it is a product, and sqrt(i+1) uses 1-based
		// indexes. At the origin it gives 1 + 0 - 1 = 0.
		double sum1=0.0;
		double sum2=1.0;
		double result=0.0;
		double[] terms = new double[Ob];
		double[] cosTerms = new double[Ob];
		for(int i=0;i<Ob;i++){
			terms[i] = (Math.pow(arry[i],2)/4000);
		}
		for(int i=0;i<Ob;i++){sum1=sum1+terms[i];}
		for(int i=0;i<Ob;i++){
			cosTerms[i] = Math.cos(arry[i]/Math.sqrt(i+1));
		}
		for(int i=0;i<Ob;i++){sum2=sum2*cosTerms[i];}
		result=1+sum1-sum2;
		return result;
	}

	// Rastrigin function (F5)
	static double function5(double[] arry) {
		// Rastrigin function. At the origin each term is 0 - 10 = -10, so the result is 100 - 100
		// = 0.
		double sum1=0.0;
		double sum=0.0;
		for(int i=0;i<Ob;i++){
			sum1=Math.pow(arry[i],2)-10*Math.cos(2*PI*arry[i]);
			sum=sum+sum1;
		}
		double result=100+sum;
		return result;
	}

	//**-----** スレッド

	class Count extends Thread {
		/**
		 * Runs one trial for G_MAX generations. Each generation takes one pso_main step, then
		 * File1 output, a repaint, the comparison and a label update. It reads J-1, so 実行 must
		 * raise J before start.
		 */
		public void run() {

			System.out.println("** running *****");
			G=0;
			File1.file_clear();
			while (G < G_MAX) {
				if ((G % RANK_G) == 0 && (G != 0)) {System.out.print("Count:  " + G);}


				pso_main();
				File1.file1();
				File1.file2();
				File1.file3();
				repaint();

				// After generations 49, 99, … the swarm with the lower best_fitness wins and its
				// value goes to kekka for this trial. The other becomes LOSE_P and is scattered at
				// the next multiple of RANK_G. G != 0 matters only if RANK_G were 1.
				if (((G + 1) % RANK_G) == 0 && (G != 0)) {
					if (best_fitness[0] < best_fitness[1]) {
						kekka[J - 1] = best_fitness[0];
						WIN_P = 0;
						LOSE_P = 1;
						LOSE_G_P[LOSE_P] = G;
						WIN_COUNT1++;
						WIN_COUNT2 = 0;
					}
					if (best_fitness[0] > best_fitness[1]) {
						kekka[J - 1] = best_fitness[1];
						WIN_P = 1;
						LOSE_P = 0;
						LOSE_G_P[LOSE_P] = G;
						WIN_COUNT1 = 0;
						WIN_COUNT2++;
					}
					// On an exact tie, the winner is picked at random with equal chance.
					if (best_fitness[0] == best_fitness[1]) {
						int flag = (int) (Math.random() * 2.0D);
						if (flag == 0) {
							kekka[J - 1] = best_fitness[0];
							WIN_P = 0;
							LOSE_P = 1;
							LOSE_G_P[LOSE_P] = G;
							WIN_COUNT1++;
							WIN_COUNT2 = 0;
						}
						if (flag == 1) {
							kekka[J - 1] = best_fitness[1];
							WIN_P = 1;
							LOSE_P = 0;
							LOSE_G_P[LOSE_P] = G;
							WIN_COUNT1 = 0;
							WIN_COUNT2++;
						}
					}
				}
				Reprint();
				// Records the start corner for this trial, which Reprint turns into a mark.
				J_ichi[J - 1] = Switch % 4;
				if (G % RANK_G == 0) {
				System.out.print("  p1 fit" + best_fitness[0]);
				System.out.println("  p3 fit" + best_fitness[1]);
				}
				// 速さの制御
				 try {
					 // Delay per generation, in milliseconds, taken from the speed field. An empty,
					 // non-numeric or negative value gives no delay, and the run goes on.
					 sleep(Integer.parseInt(text1.getText()));
					 } catch (InterruptedException | IllegalArgumentException e) { }

				// G rises after the comparison, so the loser test in pso_main sees a multiple of
				// RANK_G on the next pass. When the loop ends, G equals G_MAX, which lets a reset
				// through.
				++G;
			}


			System.out.println("** end *****");
		}
	}

	//**-----** 検索範囲の変更 **-----**//
	public void range_set() {
		// Sets the box half-width and corner placement for the chosen function. init_pop must
		// follow for them to take effect, as both the reset and start paths do.
		func_no = combo.getSelectedIndex();

		if (func_no == 0) {     //F1 Schwefel関数
			mag = 0.4D;
			RANGE = 512;
			HIROSA = 15;
			YOSE = 350;
		}

		if (func_no == 1) {     //F2 Ackley関数
			mag = 5.0D;
			RANGE = 32.768;
			HIROSA = 50;
			YOSE = 30;
		}

		if (func_no == 2) {     //F3 Rosenbrock関数
			mag = 80D;
			RANGE = 2.048;
			HIROSA = 30;
			YOSE = 1;
		}

		if (func_no == 3) {     //F4 Griewank関数
			mag = 0.4D;
			RANGE = 512;
			HIROSA = 10;
			YOSE = 450;
		}

		if (func_no == 4) {     //F5  Rastrigin関数
			mag = 40D;
			RANGE = 5.12;
			HIROSA = 20;
			YOSE = 4;
		}

		range.setText("range  " + -RANGE + "< x1,x2 <" + RANGE);
	}

	//**-----** 再表示の設定 **-----**//
	public void Reprint() {
		// Maps the stored Switch % 4 to the quadrant number of (S[0], S[1]) at the start: 0 (-,-)
		// is 3, 1 (-,+) is 2, 2 (+,+) is 1, 3 (+,-) is 4, and -1 (uniform start) is c. With J at
		// 0, the mark and the result row keep their text.
		if(J>0){
		if(J_ichi[J-1]==-1){ichiMark="c";}
		if(J_ichi[J-1]==0){ichiMark="3";}
		if(J_ichi[J-1]==1){ichiMark="2";}
		if(J_ichi[J-1]==2){ichiMark="1";}
		if(J_ichi[J-1]==3){ichiMark="4";}
		}
		if(J>0){K_L[J - 1].setText("result" +J+"  :  (" + ichiMark + ")  " + nf.format(kekka[J - 1]));}
		for (int i = 0; i < Ob; i++) {
			Gbest_L[i].setText(nf.format(gbest[0][i]) + "");
			Gbest_L2[i].setText(nf.format(gbest[1][i]) + "");
		}
		// Only the last winner shows its streak. While WIN_P is -1, both labels are blank.
		if (WIN_P == 0) {winl_p1.setText("W" + WIN_COUNT1);
		  winl_p2.setText("  ");
		}else if (WIN_P == 1) {winl_p1.setText("  ");
		  winl_p2.setText("W" + WIN_COUNT2);
		}else {winl_p1.setText("  ");
		winl_p2.setText("  ");
		}

		L1.setText("世代数:" + G);
		lgbest1.setText(nf.format(best_fitness[0]));
		lgbest2.setText(nf.format(best_fitness[1]));
		L4.setText("w:    " + nf.format(w)+"            ");

		 shikou.setText("試行数: " + J);
		ichi.setText("初期位置: " + ichiMark);
	}

	//**-----** 集団におけるbest_fitnessの設定 **-----**//
static void swam_best(){
	// At G==0, and for the loser at a reset generation, the swarm best is taken from particle 0
	// outright. Otherwise it moves only when particle 0 is strictly lower. gbest copies the
	// current position, not pbest.
	for(int y = 0;y<KOTAI_SYUUDAN;++y){

		if ((G == 0) || (y == LOSE_P && ((G % RANK_G) == 0))) {
			best_fitness[y] = kotai_n[y][0].fitness;
			rank_best_fitness[y] = kotai_n[y][0].fitness;
			for (int j = 0; j < Ob; ++j){gbest[y][j] = kotai_n[y][0].S[j];}
			}else if (best_fitness[y] > kotai_n[y][0].fitness) {
				best_fitness[y] = kotai_n[y][0].fitness;
				rank_best_fitness[y] = kotai_n[y][0].fitness;
				for (int j = 0; j < Ob; ++j){gbest[y][j] = kotai_n[y][0].S[j];}
				}
				// Writes row G, so G_gbest needs at least G_MAX rows, which 実行 ensures.
				for (int j = 0; j < Ob; ++j) {
					G_gbest[y][G][j] = gbest[y][j];
				}

		}

}

	//**-----** 個体の更新 **-----**//
	static void renew() {
		// New velocity is K·(w·V + c1·r1·(pbest - S) + c2·r2·(gbest - S)), with fresh r1 and r2 in
		// [0,1) for each component, and then S += V. K is 1 except under W_flag 2.
		double k = 0.0D;
		double kk = 0.0D;
		double K=1;
		double b = 0.0D;
		double myu=0.0;
		// With c1 + c2 = 4.1, b = -2.1 - sqrt(0.41) ≈ -2.740, so K ≈ 0.7298, and w is held at 1 in
		// this mode.
		if(W_flag==2){
			myu=c1+c2;
			b=2-myu-Math.sqrt(Math.pow(myu, 2.0)-4*myu);
			K=2/Math.abs(b);
			w=1;
		}
		for(int y = 0;y<KOTAI_SYUUDAN;++y){
		for (int i = 0; i < KOTAI_MAX; ++i) {
			for (int j = 0; j < Ob; ++j) {
				k = Math.random();
				kk = Math.random();
				kotai_n[y][i].V[j] =K*(w * kotai_n[y][i].V[j]
						+ c1 * k * (kotai_n[y][i].pbest[j] - kotai_n[y][i].S[j]) + c2
							* kk * (gbest[y][j] - kotai_n[y][i].S[j]));
			}
			for (int j = 0; j < Ob; ++j) {
				kotai_n[y][i].S[j] = (kotai_n[y][i].S[j] + kotai_n[y][i].V[j]);
			}
		}
		}

		// Positions and gbest are clamped to [o_mini, o_max]. Velocities keep their values.
		for(int y=0;y<KOTAI_SYUUDAN;++y){
				for (int i = 0; i < KOTAI_MAX; ++i) {
					for (int j = 0; j < Ob; ++j) {
						if (o_mini[j] >= kotai_n[y][i].S[j])kotai_n[y][i].S[j] = o_mini[j];
						if (o_max[j] <= kotai_n[y][i].S[j]){kotai_n[y][i].S[j] = o_max[j];}

						if (o_mini[j] >= gbest[y][j]){gbest[y][j] = o_mini[j];}
						if (o_max[j] <= gbest[y][j]){gbest[y][j] = o_max[j];}
					}
				}
		}

	}

	//**-----** イベントリスナー **-----**//
	public void actionPerformed(ActionEvent ae) {
		// A reset is accepted only while no run is active: before 実行 starts one, or once a run
		// has reached G_MAX. Reset2 moves Switch on to the next start corner.
		if ((ae.getSource().equals(C2)) && ((G_MAX == G) || (END == 0))) {
			exe = 1;
			++Switch;
			range_set();
			init_pop();
			END = 0;
			repaint();

			// Clears the counters and swarm bests so the display starts blank. swam_best sets
			// best_fitness again at G==0.
			G=0;
			WIN_COUNT1 = 0;
			WIN_COUNT2 = 0;
			WIN_P = -1;
			LOSE_P = -1;
			for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
				best_fitness[y] = 0;
				rank_best_fitness[y] = 0;
				LOSE_G_P[y] = 0;
				for (int o = 0; o < Ob; ++o) {
					gbest[y][o] = 0;
					}
				}

			Reprint();
		}
		// Same as Reset2, but Switch returns to -1, so the next run starts uniformly.
		if ((ae.getSource().equals(C)) && ((G_MAX == G) || (END == 0))) {
			Switch = -1;
			exe = 1;
			range_set();
			init_pop();
			END = 0;
			repaint();

			G=0;
			WIN_COUNT1 = 0;
			WIN_COUNT2 = 0;
			WIN_P = -1;
			LOSE_P = -1;
			for (int y = 0; y < KOTAI_SYUUDAN; ++y) {
				best_fitness[y] = 0;
				rank_best_fitness[y] = 0;
				LOSE_G_P[y] = 0;
				for (int o = 0; o < Ob; ++o) {
					gbest[y][o] = 0;
					}
				}

			Reprint();
		}
		if (ae.getSource().equals(this.startButton)){
		  // The ω fields are read on every press, even when no run starts. A non-numeric entry
		  // throws NumberFormatException before W_flag is set or a run begins.
		  W_kotei=Double.parseDouble(this.text_w.getText());

		  w_max=Double.parseDouble(this.text_w_max.getText());
		  w_min=Double.parseDouble(this.text_w_min.getText());
		  if (radio1.isSelected()) {W_flag = 0;}
		  if (radio2.isSelected()) {W_flag = 1;}
		  if (radio3.isSelected()) {W_flag = 2;}

		  // A run starts only after a reset has set exe to 1 and END to 0. At most K_MAX=15 trials
		  // are kept, one per row of K_L and kekka. The particles are placed again in the range of
		  // the function chosen now, and J counts the trial before the run reads J-1.
		  if ((J < K_MAX) && (END == 0) && (exe == 1)) {
		      G_MAX = Integer.parseInt(this.text2.getText());
		      // G_gbest only grows, so a shorter run keeps the larger array.
		      if (G_gbest[0].length < G_MAX) {G_gbest = new double[KOTAI_SYUUDAN][G_MAX][Ob];}
		      range_set();
		      init_pop();
		      ++J;
		      Count thread = new Count();
		      thread.start();
		      // END=1 blocks both resets until the thread brings G to G_MAX.
		      END = 1;
		      exe = 0;
		    }
		  }
	}

}
