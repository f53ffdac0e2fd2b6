package meldelix;

//-------------------------------------------------
//クラス名:Kotai
//
//-------------------------------------------------

public class Kotai {
	static final int BORN = 2;

	/**
	 * Ob entries each, matching the Ob V, S and Pbest columns that File1 writes.
	 */
	public double[] V = new double[pso3_main.Ob];
	public double[] S = new double[pso3_main.Ob];
	public double[] pbest = new double[pso3_main.Ob];
	public int Z;
	public double F;
	public double fitness;
	public double best_fitness;

}
