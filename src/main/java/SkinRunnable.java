import org.jvnet.substance.SubstanceLookAndFeel;

public class SkinRunnable implements Runnable{
	int x;
	SkinRunnable(int x){
		this.x=x;
	}
	public void run(){
		// x indexes CHJP.SKINCLASSNAME; the entry is appended to the Substance skin package name.
		SubstanceLookAndFeel.setSkin ("org.jvnet.substance.skin."+CHJP.SKINCLASSNAME[x]);
	}
}
