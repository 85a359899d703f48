import org.jvnet.substance.SubstanceLookAndFeel;

public class SkinRunnable implements Runnable{
	int x;
	SkinRunnable(int x){
		this.x=x;
	}
	public void run(){
		// x indexes CHJP.SKINID2; the entry is appended to the Substance skin package name.
		SubstanceLookAndFeel.setSkin ("org.jvnet.substance.skin."+CHJP.SKINID2[x]);
	}
}
