/**
 * Sets CHJP's progress bar at index [2][0] to the stored count when run.
 */
public class ProgressBarRunnable implements Runnable{
	int jprogressbarcount;
	ProgressBarRunnable(int jprogressbarcount){
		this.jprogressbarcount=jprogressbarcount;
	}
	public void run(){
		CHJP.chjp.jprogressbar[2][0].setValue(jprogressbarcount);
	}
}
